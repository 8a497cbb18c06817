/*
 * Renders one poster card in a shorts rail as an Epoxy model. bind loads the card image and an
 * optional parent icon with Glide, using URLs that the OTT SDK media manager turns into absolute
 * paths, and decides title visibility from the card's markers. A tap on the poster first writes
 * click details into the shared EventPayload and AnalyticsHelper singletons and sends events
 * through AnalyticsTracker, and only then passes the card and its position to CardCallbacks. The
 * holder finds its views once and sizes the card root by posterType. unbind removes the listeners
 * that bind set.
 */
package app.poster

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsHelper
import analytics2.AnalyticsKeys
import analytics2.AnalyticsTracker
import analytics2.EventPayload
import app.callbacks.CardCallbacks
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.ott.vodafoneplay.R
import com.evberen.ott.AppConfig
import com.evberen.ott.OTTApplication
import com.evberen.ott.utils.NavigationUtils
import com.evberen.ott.utils.SdkProvider
import com.evberen.ott.utils.AppUtils
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.model.Card
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Concrete subclasses must supply the rest of the Epoxy model, and the holder type is the nested
 * ShortsRollerCallbacks.
 */
abstract class ShortsRollerPosterBaseModel :
    EpoxyModelWithHolder<ShortsRollerPosterBaseModel.ShortsRollerCallbacks>() {

    /**
     * This value only reaches the holder through createNewHolder, so it sets the card width when a
     * holder is created, not on each bind.
     */
    @EpoxyAttribute
    var posterType = 0

    @EpoxyAttribute
    lateinit var data: Card

    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var viewId = 0

    @EpoxyAttribute
    lateinit var carouselTitle: String

    /**
     * Excluded from Epoxy's equality and hash, so a new callback instance on its own does not mark
     * the model as changed and does not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var callback: CardCallbacks

    /**
     * The values set here go into singletons that every card shares, so each click overwrites
     * whatever the previous click left behind.
     */
    private fun trackRailBannerClick() {
        EventPayload.getInstance().setItemPosition(position)
        EventPayload.getInstance().setViewId(viewId)
        EventPayload.getInstance().setMediaId(data.display.parentName)
        carouselTitle?.let {
            EventPayload.getInstance().setAppIdentifier(carouselTitle)
        }
        if (data.target != null && data.target.pageAttributes != null) {
            // When contentDuration is null this stores "-1". The try block below replaces it with
            // DEFAULT_VALUE before the Adjust event is sent.
            AnalyticsHelper.getInstance().setContentDuration(if (data.target.pageAttributes.contentDuration != null) data.target.pageAttributes.contentDuration else "-1")
        }
        if (data.target != null && data.target.pageAttributes != null) {
            EventPayload.getInstance().setAction(data.target.pageAttributes.mediaContentType)
        }
        if (data.target != null && data.target.pageAttributes != null) {
            AnalyticsHelper.getInstance().setProducer(if (data.target.pageAttributes.producer != null) data.target.pageAttributes.producer else AppConfig.DEFAULT_VALUE)
            AnalyticsHelper.getInstance().setStudios(if (data.target.pageAttributes.studios != null) data.target.pageAttributes.studios else AppConfig.DEFAULT_VALUE)
            AnalyticsHelper.getInstance().setFeaturing(if (data.target.pageAttributes.featuring != null) data.target.pageAttributes.featuring else AppConfig.DEFAULT_VALUE)
        }
        // The provider and AppsFlyer events are sent before the content fields in the try block
        // are set. Only the Adjust event at the end comes after those setters.
        AnalyticsTracker.getInstance()
            .logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data))
        AnalyticsTracker.getInstance()
            .trackAppsFlyerEvent(AnalyticsHelper.appsFlyerRailBannerEvent, AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data))

        // Any exception thrown while filling content fields is caught, so the Adjust event below
        // still fires.
        try {
            if (data.target != null && data.target.pageAttributes != null) {
                AnalyticsHelper.getInstance().setContentTitle(data.display.title)
            }
            if (data.target != null) {
                if (data.target.pageAttributes != null) {
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(if (data.target.pageAttributes.episodeSeqNo != null) data.target.pageAttributes.episodeSeqNo else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setSeasonSeqNo(if (data.target.pageAttributes.seasonSeqNo != null) data.target.pageAttributes.seasonSeqNo else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setGenre(if (data.target.pageAttributes.genre != null) data.target.pageAttributes.genre else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setContentDuration(if (data.target.pageAttributes.contentDuration != null) data.target.pageAttributes.contentDuration else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setTvShowName(if (data.target.pageAttributes.tvShowName != null) data.target.pageAttributes.tvShowName else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setContentId(if (data.target.pageAttributes.contentID != null) data.target.pageAttributes.contentID else AppConfig.DEFAULT_VALUE)
                } else {
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE)
                }
            }
        } catch (e: Exception) {
            // Analytics details are optional; failures here are ignored.
        }
        AnalyticsTracker.getInstance()
            .trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentEventParams())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.shorts_roller_poster
    }

    override fun bind(holder: ShortsRollerCallbacks) {
        super.bind(holder)

        val posterImage = holder.posterImage
        // If the layout has no poster_image view, no image is loaded, and the click and transition
        // setup below do nothing.
        if (posterImage != null) {
            Glide.with(holder.cardView.context)
                .load(imageAbsolutePath(data.display.imageUrl))
                .placeholder(R.drawable.default_movie_poster).error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(posterImage)
        }

        // Gives each poster a transition name tied to its position, for example "transition 3", so
        // that names differ between cards in the rail.
        holder.posterImage?.transitionName = "transition $position"

        // Analytics runs before the callback, so the tracked fields are already set when the click
        // is handled.
        holder.posterImage?.setOnClickListener {
            trackRailBannerClick()
            callback.onCardClicked(data, position)
        }
        holder.shortsIcon?.setOnClickListener {
            // The cast throws if the view's context is not a FragmentActivity. The target path can
            // be null when metadata or parentIconPath is missing.
            NavigationUtils.navigateToTargetPath(
                holder.cardView.context as FragmentActivity,
                data.metadata?.parentIconPath?.value
            )
        }

        // Holders are recycled, so all optional views are hidden first. The code below shows only
        // the ones this card's data supports.
        holder.title?.setVisibility(View.GONE)
        holder.subtitle?.setVisibility(View.GONE)
        holder.shortsIcon?.setVisibility(View.GONE)

        var showTitle = true

        // A "showtitle" marker with the value "false" hides the title.
        if (data.display.markers != null && !data.display.markers.isEmpty()) {
            // Marker type and value are compared without case. For example, a marker
            // showtitle=FALSE hides the title. Once any marker sets showTitle to false, later
            // markers cannot turn it back on.
            for (i in 0 until data.display.markers.size) {
                if (data.display.markers[i].markerType.equals(
                        "showtitle",
                        true
                    ) && data.display.markers[i].value.equals("false", true)
                ) {
                    showTitle = false
                }
            }
        }
        if (showTitle) {
            // A null or empty parentName leaves the title hidden even when showTitle is true.
            if (data.display?.parentName.isNullOrEmpty()) {
                holder.title?.visibility = View.GONE
            } else {
                holder.title?.text = data.display?.parentName
                holder.title?.visibility = View.VISIBLE
            }
        } else {
            holder.title?.visibility = View.GONE
            holder.subtitle?.visibility = View.GONE
        }

        // The icon is shown only when parentIcon is not null. The error drawable covers a URL that
        // fails to load.
        data.display?.parentIcon?.let { parentIcon ->
            holder.shortsIcon?.visibility = View.VISIBLE
            holder.shortsIcon?.let {
                Glide.with(holder.cardView.context)
                    .load(imageAbsolutePath(parentIcon))
                    .error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade())
                    .into(it)
            }
        }
    }

    /**
     * Returns null if initOttSdk returns null or the SDK has no mediaManager.
     */
    private fun imageAbsolutePath(image: String?): String? {
        return SdkProvider.accessor.initOttSdk(OTTApplication.getContext())
            ?.let { sdk: OttSDK ->
                sdk.mediaManager
            }?.getImageAbsolutePath(image)
    }

    /**
     * The holder is created with the model's current posterType, and that value fixes the card
     * width when the views are bound.
     */
    override fun createNewHolder(parent: ViewParent): ShortsRollerCallbacks {
        return ShortsRollerCallbacks(posterType)
    }

    /**
     * Removes the click lambdas so a recycled view does not keep calling back with this model's
     * data.
     */
    override fun unbind(holder: ShortsRollerCallbacks) {
        holder.cardView.setOnClickListener(null)
        holder.posterImage?.setOnClickListener(null)
        holder.shortsIcon?.setOnClickListener(null)
    }

    /**
     * Holds the views found by id in the inflated layout. Only cardView must exist; the other
     * views may be missing and stay null.
     */
    class ShortsRollerCallbacks(private val posterType: Int) : EpoxyHolder() {
        lateinit var cardView: View
        var posterImage: ImageView? = null
            private set
        var shortsIcon: ImageView? = null
            private set
        var title: TextView? = null
            private set
        var subtitle: TextView? = null
            private set

        override fun bindView(itemView: View) {
            cardView = itemView.findViewById(R.id.poster_root)
            posterImage = itemView.findViewById<ImageView>(R.id.poster_image)
            shortsIcon = itemView.findViewById(R.id.shorts_icon)
            title = itemView.findViewById<TextView?>(R.id.shorts_roller_poster_title)
            subtitle = itemView.findViewById<TextView?>(R.id.shorts_roller_poster_subtitle)

            // Only these two poster types get their width overridden from dimension resources. Any
            // other type keeps the width set in the layout.
            if (posterType == AppUtils.POSTER_TYPE_NONE) {
                val lp = cardView.layoutParams
                lp.width = itemView.resources.getDimensionPixelSize(R.dimen.srp_max_width)
            } else if (posterType == AppUtils.POSTER_TYPE_ONE) {
                val lp = cardView.layoutParams
                lp.width = itemView.resources.getDimensionPixelSize(R.dimen.srp_max_width_grid)
            }
        }
    }
}
