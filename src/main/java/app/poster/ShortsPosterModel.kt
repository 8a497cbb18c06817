/*
 * Renders one short-video poster card in an Epoxy list and reports taps on it. The holder finds
 * the root, poster image and remove button, and sizes the root from the viewType it was created
 * with. bind loads the poster through Glide from a path the OTT SDK media manager resolves, shows
 * the remove button only for a "remove" marker set to "true", and wires both clicks. A poster tap
 * writes the card's position, carousel and page attributes into the shared EventPayload and
 * AnalyticsHelper singletons, sends three analytics events, then calls callback.onCardClicked.
 * data, callback and carouselTitle are lateinit and must be set before bind or any click.
 */
package app.poster

import analytics2.AnalyticsHelper
import analytics2.AnalyticsKeys
import analytics2.AnalyticsTracker
import analytics2.EventPayload
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import app.callbacks.CardCallbacks
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ott.vodafoneplay.R
import com.evberen.ott.AppConfig
import com.evberen.ott.OTTApplication
import com.evberen.ott.utils.SdkProvider
import com.evberen.ott.utils.AppUtils
import com.evberen.ottsdk.model.Card
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/*
 * Shorts Poster
 *
 */
abstract class ShortsPosterModel : EpoxyModelWithHolder<ShortsPosterModel.ShortsPosterHolder>() {
    /**
     * Card whose display fields drive the image, the markers and the analytics values; target and
     * target.pageAttributes may be null and are checked before every read.
     */
    lateinit var data: Card
    lateinit var callback: CardCallbacks
    /**
     * Index of this card inside its carousel; it is passed to both callbacks and recorded as the
     * item position, while carouselPosition is recorded as the view id.
     */
    var position = 0
    var carouselPosition = 0
    lateinit var carouselTitle: String
    /**
     * Read only in createNewHolder, so a new value changes the root width only for holders created
     * afterwards, not for one being rebound.
     */
    @JvmField var viewType = 0

    /**
     * Sends the card and its position to onCardAction with action code 45 and a null third
     * argument; unlike a poster tap it records no analytics.
     */
    private fun onDisplayClick(model: ShortsPosterModel, v: View) {
        callback.onCardAction(data, position, null, 45)
    }

    private fun onCardViewClick(model: ShortsPosterModel, v: View) {
        // Analytics run first so the shared payload already holds this card's values when the
        // click callback runs.
        trackClick()
        callback.onCardClicked(data, position)
    }

    private fun trackClick() {
        EventPayload.getInstance().setItemPosition(position)
        EventPayload.getInstance().setViewId(carouselPosition)
        // The media id is the display's parentName, not its title.
        EventPayload.getInstance().setMediaId(data.display.parentName)
        EventPayload.getInstance().setAppIdentifier(carouselTitle)
        if (data.target != null && data.target.pageAttributes != null) AnalyticsHelper.getInstance()
            .setContentDuration(if (data.target.pageAttributes.contentDuration != null) data.target.pageAttributes.contentDuration else "-1")
        if (data.target != null && data.target.pageAttributes != null) EventPayload.getInstance().setAction(data.target.pageAttributes.mediaContentType)
        if (data.target != null && data.target.pageAttributes != null) {
            AnalyticsHelper.getInstance()
                .setProducer(if (data.target.pageAttributes.producer != null) data.target.pageAttributes.producer else AppConfig.DEFAULT_VALUE)
            AnalyticsHelper.getInstance()
                .setStudios(if (data.target.pageAttributes.studios != null) data.target.pageAttributes.studios else AppConfig.DEFAULT_VALUE)
            AnalyticsHelper.getInstance()
                .setFeaturing(if (data.target.pageAttributes.featuring != null) data.target.pageAttributes.featuring else AppConfig.DEFAULT_VALUE)
        }

        AnalyticsTracker.getInstance().logEventToProviders(
            "rail_banner_clicked",
            AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data)
        )
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(
            AnalyticsHelper.appsFlyerClickEvent,
            AnalyticsHelper.getInstance().buildCardEventParams(carouselTitle, data)
        )
        // Any exception thrown by these setters is swallowed, so the event at 97 is still sent.
        // When target exists but has no pageAttributes, five fields are reset to DEFAULT_VALUE,
        // while the content id and title keep earlier values. When target is null, nothing here
        // runs and the helper keeps whatever an earlier click stored.
        try {
            if (data.target != null && data.target.pageAttributes != null) AnalyticsHelper.getInstance()
                .setContentTitle(data.display.title)
            if (data.target != null) {
                if (data.target.pageAttributes != null) {
                    AnalyticsHelper.getInstance()
                        .setEpisodeSeqNo(if (data.target.pageAttributes.episodeSeqNo != null) data.target.pageAttributes.episodeSeqNo else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance()
                        .setSeasonSeqNo(if (data.target.pageAttributes.seasonSeqNo != null) data.target.pageAttributes.seasonSeqNo else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance()
                        .setGenre(if (data.target.pageAttributes.genre != null) data.target.pageAttributes.genre else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance()
                        .setContentDuration(if (data.target.pageAttributes.contentDuration != null) data.target.pageAttributes.contentDuration else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance()
                        .setTvShowName(if (data.target.pageAttributes.tvShowName != null) data.target.pageAttributes.tvShowName else AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance()
                        .setContentId(if (data.target.pageAttributes.contentID != null) data.target.pageAttributes.contentID else AppConfig.DEFAULT_VALUE)
                } else {
                    AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE)
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE)
                }
            }
        } catch (e: Exception) {
        }
        // getEventParams reads the helper's current fields, so this event includes everything set
        // above, including the try block.
        AnalyticsTracker.getInstance()
            .trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getEventParams())
    }

    override fun bind(holder: ShortsPosterHolder) {
        super.bind(holder)
        // Holders are recycled, so the button is hidden first and shown again only when this
        // card's markers ask for it. The !! requires remove_record to exist in the layout.
        holder.removeButton!!.visibility = View.GONE
        val posterImage = holder.posterImage
        if (posterImage != null) {
            // Glide is bound to the card view's context, so the request follows that view's
            // lifecycle.
            val requestmanager: RequestManager = Glide.with(holder.cardView.context)
            // If the SDK or its media manager is null, the path is null. Placeholder and error are
            // the same default poster, so a missing path or a failed load both show it.
            val imageAbsPath =
                SdkProvider.initOttSdk(OTTApplication.getContext())
                    ?.getMediaManager()
                    ?.getImageAbsolutePath(data.display.imageUrl)
            requestmanager.load(imageAbsPath)
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(posterImage)
        }
        if (data.display.markers != null && !data.display.markers.isEmpty()) {
            val markersCount: Int = data.display.markers.size
            var markerCounter: Int = 0
            while (markerCounter < markersCount) {
                if (data.display.markers.get(markerCounter).markerType.equals("remove", true)) {
                    if (data.display.markers.get(markerCounter).value
                            .equals("true", true)
                    ) holder.removeButton!!.setVisibility(View.VISIBLE)
                }
                markerCounter++
            }
        }
        // Each position gets its own transition name, for example position 3 gives "transition 3",
        // which is used to match views in shared-element transitions.
        holder.posterImage?.setTransitionName("transition $position")
        holder.posterImage?.setOnClickListener({ v ->
            onCardViewClick(
                this,
                v
            )
        })
        holder.removeButton!!.setOnClickListener({ v -> onDisplayClick(this, v) })
        if (data.display.markers != null && !data.display.markers.isEmpty()) {
            val markersCount: Int = data.display.markers.size
            var markerCounter: Int = 0
            while (markerCounter < markersCount) {
                if (data.display.markers.get(markerCounter).markerType.equals("showtitle", true)) {
                    if (data.display.markers.get(markerCounter).value
                            .equals("false", true)
                    ) {
                    }
                }
                markerCounter++
            }
        }
    }

    override fun createNewHolder(parent: ViewParent): ShortsPosterHolder {
        return ShortsPosterHolder(viewType)
    }

    override fun unbind(holder: ShortsPosterHolder) {
        holder.cardView.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.small_shorts_poster
    }

    /**
     * Sizes the root while bindView runs: POSTER_TYPE_NONE uses ssp_max_width, POSTER_TYPE_ONE
     * uses ssp_max_width_grid, and any other viewType keeps the width from the layout. posterImage
     * may be null, in which case bind skips image loading, but removeButton is dereferenced with
     * !!.
     */
    class ShortsPosterHolder(private val viewType: Int) : EpoxyHolder() {
        lateinit var cardView: View
        var posterImage: ImageView? = null
            private set
        var removeButton: ImageView? = null
            private set
        override fun bindView(itemView: View) {
            cardView = itemView.findViewById(R.id.poster_root)
            posterImage = itemView.findViewById(R.id.poster_image)
            removeButton = itemView.findViewById(R.id.remove_record)
            if (viewType == AppUtils.POSTER_TYPE_NONE) {
                cardView.getLayoutParams().width =
                    itemView.getResources().getDimensionPixelSize(R.dimen.ssp_max_width)

            } else if (viewType == AppUtils.POSTER_TYPE_ONE) {
                cardView.getLayoutParams().width =
                    itemView.getResources().getDimensionPixelSize(R.dimen.ssp_max_width_grid)
            }
        }
    }

}
