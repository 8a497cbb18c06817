/*
 * Binds one ranked entry of a top-10 poster rail from a Card into a recycled item view. Epoxy
 * creates a holder whose bindView looks up the child views once. On each reuse, bind refills
 * title, poster, rank badge, start margin, click handler and partner icon, and unbind drops the
 * click handler. A click goes through the companion's onCardClicked, which records the item in the
 * shared EventPayload and logs it via trackClick before passing card and rank to the callback.
 */
package app.poster

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import analytics2.AnalyticsHelper
import analytics2.AnalyticsTracker
import analytics2.EventPayload
import app.callbacks.CardCallbacks
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.ott.vodafoneplay.R
import com.ott.vodafoneplay.R.id as IdResources
import com.evberen.ott.AppConfig
import com.evberen.ott.OTTApplication
import com.evberen.ott.utils.SdkProvider
import com.evberen.ottsdk.model.Card
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@EpoxyModelClass(layout = R.layout.top10_portriat_poster_item_big)
abstract class Top10PortraitPosterModel : EpoxyModelWithHolder<Top10PortraitPosterModel.Top10PortraitPosterHolder>() {

    companion object {
        /**
         * trackClick runs before the callback, so the EventPayload singleton already holds this
         * item's position, column and section when clickListener is invoked.
         */
        private fun onCardClicked(model: Top10PortraitPosterModel, view: View) {
            model.trackClick()
            model.clickListener?.onCardClicked(model.card, model.rank)
            AnalyticsHelper.getInstance().logCarouselClick("carousel")
        }
    }

    /**
     * With a null card, bind hides the title, gives Glide a null model so the default poster is
     * shown, and clears the partner icon.
     */
    @EpoxyAttribute
    var card: Card? = null

    @EpoxyAttribute
    var clickListener: CardCallbacks? = null

    @EpoxyAttribute
    var sectionIndex: Int = -1

    /**
     * Zero-based rail position: 0 to 9 select badges 1 to 10 in bind, while the default -1 or any
     * other value sets no badge. It also names the transition and is tracked as the item position.
     */
    @EpoxyAttribute
    var rank: Int = -1

    @EpoxyAttribute
    var columnIndex: Int = -1

    @EpoxyAttribute
    var sectionName: String = ""

    /**
     * Returns an empty holder; Epoxy fills it through bindView after inflating the layout, which
     * must happen before bind reads posterRoot.
     */
    protected override fun createNewHolder(parent: ViewParent): Top10PortraitPosterHolder {
        return Top10PortraitPosterHolder()
    }

    /**
     * Removes the lambda that captures this model, so a recycled view holds no click handler until
     * the next bind sets one.
     */
    override fun unbind(holder: Top10PortraitPosterHolder) {
        holder.posterRoot.setOnClickListener(null)
    }

    /**
     * Ignores the previously bound model and redoes the whole bind, so every update restarts the
     * Glide loads instead of touching only the changed attributes.
     */
    override fun bind(holder: Top10PortraitPosterHolder, previouslyBoundModel: EpoxyModel<*>) {
        bind(holder)
    }

    override fun bind(holder: Top10PortraitPosterHolder) {
        val mContext = holder.posterRoot.context
        // Hiding first resets a recycled view; the title becomes visible only when AppConfig
        // enables titles and the card has a title.
        holder.titleView?.visibility = View.GONE
        if (AppConfig.showTitles) {
            card?.display?.title?.apply {
                if (holder.titleView != null){
                    holder.titleView!!.text = this
                    holder.titleView!!.visibility = View.VISIBLE
                }
            }

        }
        // A null imageUrl leaves Glide with a null model, which ends on the same default poster as
        // the placeholder. The request is tied to the item view's context, and its listener hides
        // the title once an image is ready.
        holder.thumbnail?.let { imageView ->
            Glide
                .with(mContext)
                .load(
                    card?.display?.imageUrl?.let {
                        SdkProvider.resolveImagePath(
                            OTTApplication.getContext(),
                            it
                        )
                    }
                )
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(Top10PortraitPosterLoadListener(holder))
                .into(imageView)

            imageView.transitionName = "transition $rank"
        }
        // Maps the zero-based rank to the one-based badge, so rank 0 shows badge 1 and rank 9
        // shows badge 10; any other rank leaves the badge image as it was.
        holder.countImage?.let {
            when (rank) {
                0 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge1))
                }
                1 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_bagde2))
                }
                2 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge3))
                }
                3 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge4))
                }
                4 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge5))
                }
                5 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge6))
                }
                6 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge7))
                }
                7 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge8))
                }
                8 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge9))
                }
                9 -> {
                    it.setImageDrawable(mContext.resources.getDrawable(R.drawable.top10_badge10))
                }
            }
        }

        // The cast requires the card view's parent to supply margin layout parameters, otherwise
        // it throws. Rank 9 gets margin_120 as start margin and every other rank gets margin_80;
        // reassigning layoutParams makes the view lay out again.
        holder.cardView?.let { cardView ->
            val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
            val margin = if (rank == 9) {
                mContext.resources.getDimensionPixelSize(R.dimen.margin_120)
            } else {
                mContext.resources.getDimensionPixelSize(R.dimen.margin_80)
            }
            layoutParams.marginStart = margin
            cardView.layoutParams = layoutParams
        }

        // Set on every bind, so the handler always reports the card and rank of the model
        // currently bound to this view.
        holder.posterRoot.setOnClickListener {
            onCardClicked(this@Top10PortraitPosterModel, it)
        }

        // A card without a partnerIcon URL starts no load; the view is cleared instead, so a
        // recycled view does not keep the previous card's icon.
        holder.partnerIcon?.let { partnerIcon ->
            val url = card?.display?.partnerIcon
            url?.let {
                Glide.with(mContext.applicationContext)
                    .load(
                        SdkProvider.resolveImagePath(
                            OTTApplication.getContext(),
                            url
                        )
                    )
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(partnerIcon)
            } ?: Glide.with(mContext.applicationContext).clear(partnerIcon)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.top10_portriat_poster_item_big

    inner class Top10PortraitPosterHolder : EpoxyHolder() {
        var thumbnail: ImageView? = null
        var countImage: ImageView? = null
        var partnerIcon: ImageView? = null
        var cardView: CardView? = null
        lateinit var posterRoot: View
        var titleView: TextView? = null
        private var thumbnailContainer: RelativeLayout? = null
        override fun bindView(itemView: View) {
            posterRoot = itemView.findViewById(IdResources.poster_root)
            thumbnailContainer = itemView.findViewById(IdResources.thumbnail_container)
            thumbnail = itemView.findViewById(IdResources.imageview_thumbnail_voditem)
            countImage = itemView.findViewById(IdResources.count_img)
            partnerIcon = itemView.findViewById(IdResources.partnerIcon)
            cardView = itemView.findViewById(IdResources.card_view)
            titleView = itemView.findViewById(IdResources.emptyImageTitle)
        }
    }

    /**
     * Overwrites fields of the shared EventPayload for this click. extra changes only when the
     * card has a network name, so otherwise it keeps the value from an earlier click. It then logs
     * rail_banner_clicked with attributes built from sectionName and card.
     */
    private fun trackClick() {
        EventPayload.getInstance().setItemPosition(rank)
        EventPayload.getInstance().viewId = columnIndex
        EventPayload.getInstance().mediaId = card?.display?.parentName
        card?.target?.pageAttributes?.networkName?.let {
            EventPayload.getInstance().extra = it
        }
        EventPayload.getInstance().appIdentifier = sectionName

        /*****Analytics********/
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildAttributes(sectionName, card))
    }
}
