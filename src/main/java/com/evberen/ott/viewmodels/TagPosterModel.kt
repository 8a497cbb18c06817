/*
 * Renders a tag card in an Epoxy list that shows only the card's title. One click listener per
 * model reads the model's fields when it fires. It records carousel and position details in
 * MyRecoManager, sends a "rail_banner_clicked" analytics event and then calls the adapter
 * callback. The holder applies the poppins_medium font to the title and stretches the card to full
 * width in grid layouts.
 */
package com.evberen.ott.viewmodels

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.evberen.ott.R
import com.evberen.ott.analytics.AnalyticsManager
import com.evberen.ott.analytics.AnalyticsUtils
import com.evberen.ott.analytics.MyRecoManager
import com.evberen.ott.interfaces.AdapterCallbacks
import com.evberen.ott.utils.NavigationConstants
import com.evberen.ottsdk.model.Card

@EpoxyModelClass(layout = R.layout.tag_poster_model)
open class TagPosterModel : EpoxyModelWithHolder<TagPosterModel.TagPosterHolder>() {

    @EpoxyAttribute
    var callBacks: AdapterCallbacks? = null

    @EpoxyAttribute
    var data: Card? = null

    @EpoxyAttribute
    var cardTitle: String? = null

    @EpoxyAttribute
    var position: Int?=null

    @EpoxyAttribute
    var parentViewType: Int?=null

    @EpoxyAttribute
    var cardPosition: Int? = null

    /**
     * Each step uses the field values current at click time. A null cardTitle, cardPosition or
     * position skips only its own update.
     */
    val clickListener=View.OnClickListener{
        cardTitle?.let { MyRecoManager.getInstance().setCarouselTitle(it) }
        cardPosition?.let { MyRecoManager.getInstance().setCarouselPosition(it) }
        position?.let { MyRecoManager.getInstance().contentPosition = it }
        AnalyticsUtils.getInstance().trackEventForCleverTap(
            "rail_banner_clicked",
            AnalyticsManager.getInstance().generateRailBannerClickMap(
                MyRecoManager.getInstance().carouselTitle,
                data
            )
        )
        // Set to "" when the title is empty and to null when data or display is null.
        MyRecoManager.getInstance().contentTitle = data?.display?.let { display ->
            if (!TextUtils.isEmpty(display.title)) display.title else ""
        }
        // The callback is called only when position is non-null, and it may receive a null data.
        position?.let { callBacks?.onItemClicked(data,it) }
    }


    override fun createNewHolder(parent: ViewParent): TagPosterHolder {
        // parentViewType may be null here. The holder then leaves the layout width unchanged.
        return TagPosterHolder(parentViewType)
    }

    override fun bind(holder: TagPosterHolder) {

        // The title text is updated only when data is non-null.
        data?.let { holder.cardTitle?.text = it.display?.title }

        holder.cardView?.setOnClickListener(clickListener)
    }

    override fun unbind(holder: TagPosterHolder) {
        super.unbind(holder)
        // Detaching the shared listener stops a recycled view from reporting clicks for this
        // model.
        holder.cardView?.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.tag_poster_model
    }

    class TagPosterHolder(val parentViewType: Int?) : EpoxyHolder() {

        var cardView: View?=null
        var cardTitle: TextView?=null

        override fun bindView(itemView: View) {
            cardView = itemView.findViewById<View>(R.id.poster_root)
            cardTitle = itemView.findViewById<TextView>(R.id.poster_title)
            // The font is loaded in bindView, so it is applied once per holder rather than on
            // every bind.
            val font =
                ResourcesCompat.getFont(itemView.context, R.font.poppins_medium)
            cardTitle?.setTypeface(
                font,
                Typeface.NORMAL
            )
            // Only GRID_ITEM changes the width, setting it to MATCH_PARENT. A null or any other
            // view type keeps the layout's width.
            if(parentViewType!=null) {
                if (parentViewType == NavigationConstants.GRID_ITEM) {
                    if (cardView != null) {
                        cardView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }
    }
}
