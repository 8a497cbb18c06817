/*
 * Renders a text tag card in an Epoxy list and reports taps on it. The holder caches the root and
 * title, saves the root's layout width, and applies the Poppins medium font. bind sets the title,
 * sets the width to MATCH_PARENT for POSTER_TYPE_ONE and back to the saved width otherwise, then
 * attaches one shared click listener. A tap writes the section name, index, position and title
 * into the EventPayload singleton, logs "rail_banner_clicked", and calls onCardClicked. Every
 * input is nullable, and each step skips whatever is missing instead of failing.
 */
package app.poster

import analytics2.AnalyticsHelper
import analytics2.AnalyticsTracker
import analytics2.EventPayload
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.callbacks.CardCallbacks
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ott.vodafoneplay.R
import com.evberen.ott.utils.AppUtils
import com.evberen.ottsdk.model.Card

abstract class TagPosterModel : EpoxyModelWithHolder<TagPosterModel.TagPosterHolder>() {

    var sectionIndex: Int? = null
    var card: Card? = null
    var viewMode: Int? = null
    var position: Int? = null
    var callback: CardCallbacks? = null
    var sectionName: String? = null

    /**
     * Created once per model and reused on every bind. It reads the model's fields when the tap
     * happens, not when the listener was attached.
     */
    private val clickListener: View.OnClickListener =
        View.OnClickListener { v -> onTagClick(this, v) }

    private fun onTagClick(model: TagPosterModel, v: View) {
        val payLoad = EventPayload.getInstance()
        if (model.sectionName != null) payLoad.setAppIdentifier(model.sectionName)
        if (model.sectionIndex != null) payLoad.setViewId(model.sectionIndex!!)
        if (model.position != null) payLoad.setItemPosition(model.position!!)
        // The app identifier is read back from the payload, so when sectionName is null the event
        // carries whatever an earlier click stored there.
        AnalyticsTracker.getInstance().logEventToProviders(
            "rail_banner_clicked",
            AnalyticsHelper.getInstance().buildCardEventParams(payLoad.getAppIdentifier(), model.card)
        )
        // The title is null when card or display is missing, "" when the title is empty, and the
        // title otherwise. For example, an empty display title gives a media id of "".
        var title: String? = null
        if (model.card != null && model.card!!.display != null) title =
            if (!TextUtils.isEmpty(model.card!!.display.title)) model.card!!.display.title else ""
        payLoad.setMediaId(title)
        // Analytics above always run, but the callback fires only when both position and callback
        // are set.
        if (model.position != null && model.callback != null) model.callback!!.onCardClicked(
            model.card,
            model.position!!
        )
    }

    override fun createNewHolder(parent: ViewParent): TagPosterHolder {
        return TagPosterHolder(viewMode)
    }

    override fun bind(holder: TagPosterHolder) {
        if (card != null && card!!.display != null) {
            if (holder.titleView != null) holder.titleView!!.setText(card!!.display.title)
        }
        // The width is set again on every bind because a recycled holder may still carry the width
        // from another viewMode. It is left unchanged when the holder found no default width.
        val lp = if (holder.rootView != null) holder.rootView!!.layoutParams else null
        if (lp != null && holder.defaultWidth != null) {
            lp.width = if (viewMode != null && viewMode == AppUtils.POSTER_TYPE_ONE)
                ViewGroup.LayoutParams.MATCH_PARENT else holder.defaultWidth!!
            holder.rootView!!.layoutParams = lp
        }
        if (holder.rootView != null) holder.rootView!!.setOnClickListener(clickListener)
    }

    override fun unbind(holder: TagPosterHolder) {
        super.unbind(holder)
        if (holder.rootView != null) holder.rootView!!.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.tag_poster_model
    }

    class TagPosterHolder(private val viewMode: Int?) : EpoxyHolder() {
        var rootView: View? = null
            private set
        var titleView: TextView? = null
            private set
        var defaultWidth: Int? = null
            private set
        override fun bindView(itemView: View) {
            rootView = itemView.findViewById(R.id.poster_root)
            titleView = itemView.findViewById(R.id.poster_title)
            val rootLp = if (rootView != null) rootView!!.layoutParams else null
            // Taken before the POSTER_TYPE_ONE override below, so defaultWidth keeps the layout's
            // own width, which bind uses for non-grid modes.
            if (rootLp != null) defaultWidth = rootLp.width
            val typeface = ResourcesCompat.getFont(
                itemView.context,
                R.font.poppins_medium
            )
            if (titleView != null) {
                titleView!!.setTypeface(typeface, Typeface.NORMAL)
            }
            if (viewMode != null && viewMode == AppUtils.POSTER_TYPE_ONE) {
                val lp = if (rootView != null) rootView!!.layoutParams else null
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
}
