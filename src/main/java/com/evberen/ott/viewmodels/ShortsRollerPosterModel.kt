/*
 * Renders one shorts poster card in an Epoxy list. It loads the poster image through Glide from a
 * path resolved by the SDK media manager, and shows or hides the title according to a "showtitle"
 * marker. It shows a header icon only when the display has a parent icon. The holder looks up its
 * views once and sets the root width from the parent view type. A poster click writes position and
 * carousel details into the shared MyRecoManager singleton and sends an analytics event before it
 * hands off to the callback. unbind removes the listeners that bind attached.
 */
package com.evberen.ott.viewmodels

import android.os.Build
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evberen.ott.OTTApplication
import com.evberen.ott.R
import com.evberen.ott.analytics.AnalyticsManager
import com.evberen.ott.analytics.AnalyticsUtils
import com.evberen.ott.analytics.MyRecoManager
import com.evberen.ott.interfaces.AdapterCallbacks
import com.evberen.ott.utils.ApiUtils
import com.evberen.ott.utils.NavigationConstants
import com.evberen.ott.utils.NavigationUtils
import com.evberen.ottsdk.model.Card

@EpoxyModelClass(layout = R.layout.shorts_roller_poster)
open class ShortsRollerPosterModel : EpoxyModelWithHolder<ShortsRollerPosterModel.ShortsRollerPosterHolder>() {
    @EpoxyAttribute
    lateinit var data : Card
    @EpoxyAttribute
    lateinit var callback : AdapterCallbacks
    @EpoxyAttribute
    var parentViewType: Int = 0
    @EpoxyAttribute
    var position: Int = 0
    @EpoxyAttribute
    lateinit var carouselTitle: String
    @EpoxyAttribute
    var carouselPosition: Int = 0

    /**
     * Called from the poster click before callback.onItemClicked, so the shared recommendation
     * state is filled in by the time the callback runs. It then sends a "rail_banner_clicked"
     * analytics event built from carouselTitle and data.
     */
    private fun setRecoManagerData() {
        MyRecoManager.getInstance().contentPosition = position
        MyRecoManager.getInstance().carouselPosition = carouselPosition
        MyRecoManager.getInstance().contentTitle = data.display.parentName
        carouselTitle?.let { MyRecoManager.getInstance().carouselTitle = it }
        AnalyticsUtils.getInstance().trackEventForCleverTap(
            "rail_banner_clicked",
            AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data)
        )
    }

    override fun createNewHolder(parent: ViewParent): ShortsRollerPosterHolder {
        // The holder receives parentViewType only when it is created. The width set in bindView
        // therefore reflects the model that created the holder, and the holder keeps that width
        // when it is reused.
        return ShortsRollerPosterHolder(parentViewType)
    }

    override fun bind(holder: ShortsRollerPosterHolder) {
        super.bind(holder)
        // The image load is skipped when the layout has no poster view. Both the placeholder and
        // the error image are default_movie_poster.
        if (holder.mButton != null) {
            Glide.with(holder.cardView!!.context)
                .load(ApiUtils.getOTTSdkInstance(OTTApplication.getContext())?.mediaManager?.getImageAbsolutePath(data.display.imageUrl))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mButton!!)
        }
        // Each card gets a transition name unique to its position, e.g. position 3 gives
        // "transition 3". It is set only on API 21 and above.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP)
            holder.mButton?.transitionName = "transition $position"
        holder.mButton?.setOnClickListener {
            setRecoManagerData()
            callback.onItemClicked(data, position)
        }
        holder.shortsHeaderIcon?.setOnClickListener {

            // The context is cast to FragmentActivity. The target path is the value of
            // parentIconPath and is null when the metadata or path is missing.
            NavigationUtils.navigateToTargetPath(
                holder.cardView!!.context as FragmentActivity,
                data.metadata?.parentIconPath?.value
            )

        }
        //hiding movie titles
        holder.movieTextView?.visibility = View.GONE
        // Everything starts hidden because a recycled holder may still show a previous item's
        // views. The steps below make views visible again only where the data calls for it.
        holder.movieSubTextView?.visibility = View.GONE
        // The header icon becomes visible again only when the display has a parentIcon.
        holder.shortsHeaderIcon?.visibility = View.GONE

        // Any marker whose type is "showtitle" and whose value is "false" turns the title off;
        // both checks ignore case. A later marker cannot turn it back on. For example, markers
        // [showtitle=TRUE, showtitle=False] hide the title.
        var showTitle = true
        val imageDisplay: Card.PosterDisplay? = data.display
        data.display.markers?.let {
            if (it.isNotEmpty()) {
                for (j in it.indices) {
                    val marker = it[j]
                    if (marker.markerType.equals(
                            "showtitle", ignoreCase = true
                        ) && marker.value.equals("false", ignoreCase = true)
                    ) showTitle = false
                }
            }
        }
        //title handling
        if (showTitle) {
            // The title shows only when parentName is non-empty. The subtitle stays hidden in
            // every branch of bind.
            if (!data.display?.parentName.isNullOrEmpty()) {
                holder.movieTextView?.text = data.display?.parentName
                holder.movieTextView?.visibility = View.VISIBLE
            } else {
                holder.movieTextView?.visibility = View.GONE
            }
        }
        else{
            holder.movieTextView?.visibility = View.GONE
            holder.movieSubTextView?.visibility = View.GONE
        }
        //icon handling
        imageDisplay?.parentIcon?.let { parentIcon ->
            holder.shortsHeaderIcon?.visibility = View.VISIBLE
            // The icon load has an error image (default_poster) but no placeholder.
            holder.shortsHeaderIcon?.let { imageView ->
                Glide.with(holder.cardView.context)
                    .load(
                        ApiUtils
                            .getOTTSdkInstance(OTTApplication.getContext())
                            ?.mediaManager
                            ?.getImageAbsolutePath(parentIcon)
                    ).error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }


    }

    /**
     * Clearing the listeners keeps a recycled view from firing clicks with this model's data and
     * position.
     */
    override fun unbind(holder: ShortsRollerPosterHolder) {
        holder.cardView.setOnClickListener(null)
        holder.mButton?.setOnClickListener(null)
        holder.shortsHeaderIcon?.setOnClickListener(null)
    }
    /**
     * Returns the same layout that the class annotation declares.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.shorts_roller_poster
    }
    /**
     * Holds the card's view references, which are resolved once when Epoxy attaches the item view.
     */
    class ShortsRollerPosterHolder(var parentViewType: Int) : EpoxyHolder() {
        lateinit var cardView: View
        var mButton: ImageView? = null
        var shortsHeaderIcon: ImageView? = null
        var movieTextView: TextView?=null
        var movieSubTextView: TextView?=null
        override fun bindView(itemView: View) {
            // cardView is lateinit and bind uses it for the Glide context, so bindView must run
            // before bind.
            cardView = itemView.findViewById(R.id.poster_root)
            mButton = itemView.findViewById(R.id.poster_image)
            shortsHeaderIcon = itemView.findViewById(R.id.shorts_icon)
            movieTextView = itemView.findViewById(R.id.shorts_roller_poster_title)
            movieSubTextView = itemView.findViewById(R.id.shorts_roller_poster_subtitle)
            // ROW_ITEM uses srp_max_width and GRID_ITEM uses srp_max_width_grid. Any other view
            // type keeps the width set in the layout.
            if (parentViewType == NavigationConstants.ROW_ITEM) {
                cardView.layoutParams.width = itemView.resources.getDimensionPixelSize(
                    R.dimen.srp_max_width
                )
            } else if (parentViewType == NavigationConstants.GRID_ITEM) {
                cardView.layoutParams.width = itemView.resources.getDimensionPixelSize(R.dimen.srp_max_width_grid)
            }
        }
    }
}
