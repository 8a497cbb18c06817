/*
 * Shows a paged feed of short video cards: each page is a data-bound view holder that fills in the
 * title, description, subtitle and a circular parent icon, and wires the player's taps to an
 * externally set listener. The like button reads the card's "isFavourite" hover element and asks
 * the SDK user manager to add or remove a favourite; the callbacks then rewrite that element and
 * repaint the heart if the holder still shows the same card. Share, full-screen and parent-icon
 * taps turn card fields into navigation or a share message. The reels player reports finished
 * reels through onComplete, which moves the fragment on, and recycling a holder releases the
 * player at its position. The favourite, favTargetPath and touchStartY fields are shared by all
 * holders, so they hold whatever the most recently bound or touched page wrote.
 */
package com.evberen.ott.shorts

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ott.vodafoneplay.R
import com.evberen.ott.MainActivity
import com.evberen.ott.OTTApplication
import com.evberen.ott.enums.DialogType
import com.evberen.ott.enums.ScreenType
import com.evberen.ott.utils.AppLogger
import com.evberen.ott.utils.CommonUtils
import com.evberen.ott.utils.DownloadUtils
import com.evberen.ott.utils.AppUtils
import com.evberen.ott.utils.NavigationUtils
import com.evberen.ott.utils.RemoteConfigLoader
import com.evberen.ott.utils.SdkProvider
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Card
import com.evberen.ottsdk.model.Error
import app.binding.CardDetailBinding
import reels.player.ReelEndListener
import reels.player.ReelsPlayerManager
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

/**
 * The context is cast to MainActivity or FragmentActivity in several click handlers, so it must be
 * an activity of that kind. The cards list is indexed directly by adapter positions throughout.
 */
class ShortsAdapter(
    private val context: Context,
    private val fragment: ShortsFragment,
    private var cards: ArrayList<Card>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReelEndListener {

    /**
     * onItemClick fires on a player tap only while the expanded description is hidden.
     * onItemLongClick fires on a long press, and onItemTouchUp fires on the finger lift that ends
     * that same long press.
     */
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int, card: Card?)
        fun onItemLongClick(view: View?, position: Int, card: Card?)
        fun onItemTouchUp(view: View?, position: Int, card: Card?)
    }

    /**
     * Stays null until setOnItemClickListener is called, and the player handlers dereference it
     * with !!, so the listener must be set before any page can be tapped.
     */
    private var listener: ShortsAdapter.ItemClickListener? = null
    /**
     * Each bind overwrites this with its holder's thumbnail view, so it refers to the page bound
     * most recently.
     */
    private var thumbnail:ImageView? = null
    /**
     * Holds "true" or "false" as text, and is written both by bind and by setFavouriteIcon of any
     * holder. The like handler reads it again from the card before using it.
     */
    var favourite: String = ""
    /**
     * Taken from the "favouriteTargetPath" hover element during bind, but the like handler
     * replaces it with the card's target path before calling the SDK.
     */
    var favTargetPath: String = ""
    /**
     * Compared with the vertical distance from ACTION_DOWN inside the description panel: a move of
     * 8 px keeps the parent able to intercept, while 15 px takes the gesture for the panel.
     */
    private val TOUCH_SLOP = 10 // Sensitivity threshold in pixels
    /**
     * One value for all holders, reset by every ACTION_DOWN on any description panel.
     */
    var touchStartY = 0f

    /**
     * Plain list lookup, so a position outside 0 until cards.size throws.
     */
    private fun getCard(position: Int): Card {
        return cards[position]
    }

    /**
     * Called by the reels player with the index of the reel that finished. For the last card,
     * position + 1 equals cards.size, and loadMoreReels is then called so the fragment can extend
     * the list.
     */
    override fun onComplete(position: Int) {
        // Move on to the reel after the one that ended
        fragment.updateCurrentPosition(position + 1)
        fragment.loadMoreReels()
    }

    fun setOnItemClickListener(mItemClickListener: ShortsAdapter.ItemClickListener) {
        this.listener = mItemClickListener
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the pages on screen
     * change only after the caller issues a notify call.
     */
    fun setModelList(modelList: ArrayList<Card>) {
        cards = modelList
    }

    /**
     * Glide target that wraps the decoded bitmap in a circular RoundedBitmapDrawable, built with
     * the adapter context's resources, and shows the view only once the image has arrived.
     */
    class ThumbnailTarget(private val imageView: ImageView, private val adapter: ShortsAdapter) : BitmapImageViewTarget(imageView) {
        override fun setResource(resource: Bitmap?) {
            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.resources, resource)
            roundedBitmapDrawable.isCircular = true
            imageView.setImageDrawable(roundedBitmapDrawable)
            imageView.visibility = View.VISIBLE
        }
    }
    /**
     * On success the card's "isFavourite" hover element is rewritten, so the next tap on the like
     * button reads the new state. The card is looked up by the holder's adapter position when the
     * callback is created, and the icon changes only if the holder still shows that card.
     */
    internal  class RemoveFavouriteCallback(private val adapter: ShortsAdapter, private val holder: ShortsViewHolder) :
        UserManager.UserCallback<String> {
        /**
         * Captured once, from the holder's position at the moment of the tap, so the holder must
         * have a valid adapter position when the callback is built. Later moves of the holder do
         * not change which card gets updated.
         */
        private val card: Card = adapter.cards[holder.adapterPosition]
        fun onRemoveSuccess(favourite: String?) {
            for (element in card.hover.elements) {
                if (element.key.equals("isFavourite")) {
                    element.value = "false"
                }
            }
            // Identity check: if the holder was recycled, for example from card 3 to card 7, card
            // 7 is not the captured card, so only the data of card 3 changes and the heart now on
            // screen is left alone.
            if (holder.adapterPosition != RecyclerView.NO_POSITION && adapter.cards.getOrNull(holder.adapterPosition) === card) {
                holder.setFavouriteIcon(false)
            }
            // The server's message is shown if there is one; otherwise the local "removed" string
            // is shown.
            if (TextUtils.isEmpty(favourite)) {
                Toast.makeText(
                    adapter.context,
                    adapter.context.resources.getString(R.string.favourite_removed_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(adapter.context, favourite, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The card's hover element and the heart are not touched, so the next tap tries the same
         * removal again.
         */
        override fun onFailure(error: Error?) {
            Toast.makeText(adapter.context, "Failed to perform action", Toast.LENGTH_SHORT).show()
            AppLogger.log(
                "FailureRemoveFavourite",
                "onFailure: onFailureCalled " + error?.message
            )
        }

        override fun onSuccess(data: String?) {
            onRemoveSuccess(data)
        }
    }

    /**
     * Mirrors RemoveFavouriteCallback, setting "isFavourite" to "true" and showing the selected
     * heart on success.
     */
    internal  class AddFavouriteCallback(private val adapter: ShortsAdapter, private val holder: ShortsViewHolder) :
        UserManager.UserCallback<String> {
        private val card: Card = adapter.cards[holder.adapterPosition]
        fun onAddSuccess(favourite: String?) {
            for (element in card.hover.elements) {
                if (element.key.equals("isFavourite")) {
                    element.value = "true"
                }
            }
            // Same guard as in removal: the icon is repainted only while the holder's current card
            // is the one that was liked.
            if (holder.adapterPosition != RecyclerView.NO_POSITION && adapter.cards.getOrNull(holder.adapterPosition) === card) {
                holder.setFavouriteIcon(true)
            }
            if (TextUtils.isEmpty(favourite)) {
                Toast.makeText(
                    adapter.context,
                    adapter.context.resources.getString(R.string.favourite_add_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(adapter.context, favourite, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The card stays marked as not favourite, so the next tap retries the add.
         */
        override fun onFailure(error: Error?) {
            Toast.makeText(adapter.context, "Failed to perform action", Toast.LENGTH_SHORT).show()
            AppLogger.log("FailureAddFavourite", "onFailure: onFailureCalled " + error?.message)
        }

        override fun onSuccess(data: String?) {
            onAddSuccess(data)
        }
    }

    /**
     * Declared inner, so it reads the adapter's cards, context, listener and the shared favourite
     * fields directly.
     */
    inner class ShortsViewHolder(val binding: CardDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var isActive = true
         /**
          * Runs on every bind of a possibly recycled view, so each visibility is set in both
          * branches and every listener is replaced with one that captures this model.
          */
         fun bind(model: Card, index: Int) {
            thumbnail = binding.thumbnail
                // While the expanded description is open, a tap only collapses it and restores the
                // short title and description, so the listener is not told about that tap.
                binding.playerView.setOnClickListener { view: View ->
                    if (binding.descriptionScroll.visibility == View.VISIBLE) {
                        binding.descriptionScroll.visibility = View.GONE
                        binding.userDescription.visibility =
                            if (!model.metadata?.description?.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                        binding.userName.visibility =
                            if (!TextUtils.isEmpty(model.display?.title)) View.VISIBLE else View.GONE
                    } else {
                        listener!!.onItemClick(view, adapterPosition, model)
                    }
                }
                // A new flag is made for each bind and shared by the long-click and touch lambdas.
                // It is how the touch listener knows which ACTION_UP ends a long press.
                var isLongpress = false
                binding.playerView.setOnLongClickListener { view: View ->
                    isLongpress = true
                    if (binding.descriptionScroll.visibility == View.VISIBLE) {
                        binding.descriptionScroll.visibility = View.GONE
                        binding.userDescription.visibility =
                            if (!model.metadata?.description?.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                        binding.userName.visibility =
                            if (!TextUtils.isEmpty(model.display?.title)) View.VISIBLE else View.GONE
                    }
                    listener!!.onItemLongClick(view, adapterPosition, model)
                    true
                }
            // Returns false so that the view's own click and long-click handling still receive
            // every event. Only the lift after a long press is forwarded, and the flag is cleared
            // so that the next plain tap is not reported.
            binding.playerView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (isLongpress) {
                            isLongpress = false
                            listener!!.onItemTouchUp(v, adapterPosition, model)
                        }
                    }
                }
                false
            }

            // "true" shows the selected heart and any other value shows the plain one. Cards
            // without hover elements skip this block entirely.
            if (model.hover != null && model.hover.elements != null) {
                for (element in cards[position].hover.elements) {
                    if (element.key.equals("isFavourite")) {
                        favourite = element.value
                        if (favourite == "true") {
                            setFavouriteIcon(true)
                        } else {
                            setFavouriteIcon(false)
                        }
                    }
                    // A null value leaves favTargetPath as the previous bind set it.
                    if (element.key.equals("favouriteTargetPath")) {
                        if (element.value != null) {
                            favTargetPath = element.value
                        }
                    }
                }
            }
            AppLogger.log("VideoPlayerViewHolder>>", "isFavourite::" +favourite)
            AppLogger.log("VideoPlayerViewHolder>>", "favTargetPath out side click ::" + favTargetPath)

             // Parent icon
             if (!model.display?.parentIcon.isNullOrEmpty())
                 // Loads the icon as a bitmap so that ThumbnailTarget can make it circular, with
                 // the placeholder shown until the load finishes.
                 Glide.with(context).asBitmap()
                     .load(
                         SdkProvider.resolveImagePath(
                             context,
                             model.display.parentIcon
                         )
                     )
                     .placeholder(R.drawable.circle_placeholder)
                     .into(ThumbnailTarget(binding.userImage,this@ShortsAdapter))
             else {
                 // Clearing cancels any Glide load still pending for this recycled view, so a late
                 // result cannot replace the placeholder with another card's icon.
                 Glide.with(context).clear(binding.userImage)
                 binding.userImage.setImageResource(R.drawable.circle_placeholder)
             }

             // Navigates only when the card's metadata carries a non-empty parentIconPath;
             // otherwise the tap does nothing.
             binding.userImage.setOnClickListener {
               var  parentIconPath = model.metadata?.parentIconPath?.value
                 if(!parentIconPath.isNullOrEmpty()){
                     NavigationUtils.navigateToTargetPath(context as FragmentActivity, parentIconPath)
                 }

             }

            // Collapsed on every bind, so a recycled page never opens with the previous card's
            // expanded description.
            binding.descriptionScroll.visibility = View.GONE
             // The title goes to both the short view and the view inside the expanded panel, so
             // both stay in step.
             if (model.display?.title!=null) {
                 binding.userName.text = model.display?.title
                 binding.userName.visibility = View.VISIBLE
                 binding.userNameScroll.text = model.display?.title
                 binding.userNameScroll.visibility = View.VISIBLE
             } else {
                 binding.userName.visibility = View.GONE
                 binding.userNameScroll.visibility = View.GONE
             }
             // Empty and null descriptions are treated alike and hide both description views.
             if(model.metadata?.description?.value!=null && model.metadata?.description?.value!!.isNotEmpty()){
                 binding.userDescription.text = model.metadata?.description?.value
                 binding.userDescription.visibility = View.VISIBLE
                 binding.scrollDescriptionText.text = model.metadata?.description?.value
                 binding.scrollDescriptionText.visibility = View.VISIBLE
             } else {
                 binding.userDescription.visibility = View.GONE
                 binding.scrollDescriptionText.visibility = View.GONE
             }
             if(model.display?.subtitle1!=null && model.display?.subtitle1!!.isNotEmpty()){
                 binding.releasedDateText.text = model.display?.subtitle1
                 binding.releasedDateText.visibility = View.VISIBLE
             } else {
                 binding.releasedDateText.visibility = View.GONE
             }
             // justificationMode exists only from API 26, so older devices keep the default
             // alignment.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 binding.scrollDescriptionText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
                 binding.userNameScroll.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
             }

             // Opens the expanded panel only if the short title or description is actually cut
             // off, scrolled back to the top; for text that fits, tapping does nothing.
             binding.descriptionText.setOnClickListener(View.OnClickListener {
                 if (isTextEllipsized()) {
                     binding.userDescription.visibility = View.GONE
                     binding.userName.visibility = View.GONE
                     binding.descriptionScroll.visibility = View.VISIBLE
                     binding.descriptionScroll.smoothScrollTo(0, 0)
                     binding.descriptionScroll.setMaxHeightDp(200)

                 }
             })


             // A single tap inside the expanded panel collapses it. Unlike the player tap, it
             // shows the title view without checking whether a title exists.
             val gestureDetector = GestureDetectorCompat(
                 context, object : GestureDetector.SimpleOnGestureListener() {
                     override fun onSingleTapUp(e: MotionEvent): Boolean {
                         binding.descriptionScroll.visibility = View.GONE
                         binding.userDescription.visibility =
                             if (!model.metadata?.description?.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                         binding.userName.visibility = View.VISIBLE
                         return true
                     }
                 })

             // On ACTION_DOWN the parent is allowed to intercept, so the pager can still take a
             // swipe. Once the vertical move passes the slop, the parent is told to keep out, so
             // the panel scrolls its own text. UP and CANCEL hand control back. Returning false
             // leaves the events to the scroll view itself.
             binding.descriptionScroll.setOnTouchListener { v, event ->
                 when (event.action) {
                     MotionEvent.ACTION_DOWN -> {
                         touchStartY = event.y
                         v.parent.requestDisallowInterceptTouchEvent(false)
                     }
                     MotionEvent.ACTION_MOVE -> {
                         // Allow scrolling if the movement exceeds the slop
                         if (abs(event.y - touchStartY) > TOUCH_SLOP) {
                             v.parent.requestDisallowInterceptTouchEvent(true)
                         }
                     }
                     MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                         v.parent.requestDisallowInterceptTouchEvent(false)
                     }

                     else->{}
                 }
                 // Handle single tap click
                 gestureDetector.onTouchEvent(event)
                 false
             }

            // Reads the favourite state again from the card at the holder's current position,
            // because the shared favourite field may have been written by another page's bind.
            binding.likeLayout.setOnClickListener {
                // Log the adapter position
                AppLogger.log("adapterPosition::", "position>> adapterPosition::" + adapterPosition)
                for (element in cards[adapterPosition].hover.elements) {
                    if (element.key.equals("isFavourite")) {
                        favourite = element.value
                    }
                }
                favTargetPath = cards[adapterPosition].target.path
                // Only a logged-in user can change favourites
                if (SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.preferenceManager != null
                    && SdkProvider
                        .initOttSdk(OTTApplication.getCurrentContext())?.preferenceManager?.loggedUser != null
                ) {
                    // A logged-in user without a userId falls through to the sign-in dialog below,
                    // the same as a user who is not logged in.
                    val userId: Int? = SdkProvider
                        .initOttSdk(OTTApplication.getCurrentContext())?.preferenceManager?.loggedUser?.userId
                    if (userId != null) {
                        AppLogger.log(
                            "ClickListener>>",
                            "isFavourite inside click :: ::" + favourite
                        )
                        AppLogger.log(
                            "ClickListener>>",
                            "favTargetPath inside click :: ::" + favTargetPath
                        )
                        // The current state decides the call: "true" removes the favourite and
                        // anything else adds it. The callback gets this holder so it can repaint
                        // the heart, and the early return skips the dialog.
                        if (favourite == "true") {
                            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.removeUserFavourite(
                                favTargetPath,
                                RemoveFavouriteCallback(adapter = this@ShortsAdapter, holder = this)
                            )
                        } else {
                            SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.userManager?.addUserFavourite(
                                favTargetPath,
                                AddFavouriteCallback( adapter = this@ShortsAdapter, holder= this)
                            )
                        }
                        return@setOnClickListener
                    }
                }
                // The sign-in prompt is skipped while the activity is finishing.
                // SigninPopupListener handles the choice the user makes.
                if (!(context as MainActivity).isFinishing) {
                    val params = HashMap<String, String?>()
                    params["msg1"] =
                        (context as MainActivity).resources.getString(R.string.saveyourfavourite)
                    params["msg2"] =
                        (context as MainActivity).resources.getString(R.string.player_signin_popup_title_watchlist)
                    NavigationUtils.showDialog(
                        context as FragmentActivity,
                        DialogType.SIGNIN_SIGNUP_INFO_DIALOG, params,SigninPopupListener(adapter = this@ShortsAdapter,model)
                    )
                }
            }

            // The button is shown only when the card has a non-empty fullcontenturl. Pausing the
            // current reel before navigating stops playback behind the new screen.
            if (model.target !=null && model.target.pageAttributes!=null){
                if (!TextUtils.isEmpty(model.target.pageAttributes.buttonText))
                 binding.fullScreenButton.text = model.target.pageAttributes.buttonText
                if (model.target !=null && model.target.pageAttributes!=null && !TextUtils.isEmpty(model.target.pageAttributes.fullcontenturl)){
                    binding.fullScreenButton.visibility = View.VISIBLE
                    binding.fullScreenButton.setOnClickListener {
                        ReelsPlayerManager.pauseCurrent()
                        NavigationUtils.navigateToTargetPath(context as MainActivity,model.target.pageAttributes.fullcontenturl)
                    }
                }else {
                    binding.fullScreenButton.visibility = View.GONE
                }
            }else{
                binding.fullScreenButton.visibility = View.GONE
            }


            // Builds "title site/path?source_path=…". The slash is added only when the site URL
            // does not already end with one, and a site URL of length 0 or 1 leaves just the title
            // followed by a space. A null title appears as the text "null".
            binding.shareLayout.setOnClickListener {
                CommonUtils.disableViewBriefly(it)
                val siteUrl =
                    SdkProvider.initOttSdk(OTTApplication.getCurrentContext())?.applicationManager?.appConfigurations?.siteURL
                        ?: ""
                val path: String = model.target.path
                val pathWithQuery = "$path?"
                // The flag is used once: the first share while it is set takes the activity's
                // currentItemtargerPath as the source and then clears it, so later shares use
                // "home".
                val sharePath = if (OTTApplication.isCleverTapEnabled && context != null) {
                    val withSource = pathWithQuery + "source_path=" + (context as MainActivity).currentItemtargerPath
                    OTTApplication.isCleverTapEnabled = false
                    withSource
                } else {
                    pathWithQuery + "source_path=home"
                }
                val title: String? = model.display.title
                var shareMessage = ""
                if (siteUrl.length > 1) {
                    shareMessage = if (!siteUrl.endsWith("/")) {
                        "$siteUrl/$sharePath"
                    } else {
                        "$siteUrl$sharePath"
                    }
                }
                shareMessage = "$title $shareMessage"
                DownloadUtils.shareContent(context,null, shareMessage)
            }


            // Runnable to dynamically check "More" button visibility
            val checkMoreButtonVisibility = object : Runnable {
                // Reads userDescription.layout without a null check, so it may run only after that
                // view has been laid out. It shows "More" only when the last visible line has
                // ellipsized characters.
                override fun run() {
                    if (binding.showMoreText == null) return  // Safety Check

                    // Reset "More" button visibility before measurement
                    binding.showMoreText.visibility = View.GONE

                    // Get the layout and check if the text is ellipsized
                    val layout: Layout = binding.userDescription.layout
                    val lineCount = layout.lineCount
                    if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        // "More" button should be visible since text is ellipsized
                        binding.showMoreText.visibility = View.VISIBLE
                    }
                }
            }
            // Placed after the text setup so that, for ad cards, it overrides the earlier
            // visibility choices and leaves only the player and its surroundings.
            if (model.adObject != null && model.adObject=="ad"){
                binding.relativeOverlay.visibility = View.GONE
                binding.buttonsLayout.visibility = View.GONE
                binding.userDescription.visibility = View.GONE
                binding.userName.visibility = View.GONE
            }

            // executePendingBindings applies the binding straight away instead of on the next
            // frame, so the views hold this card's values before the RecyclerView measures them.
            if (cards != null) {
                binding.setCard(cards[position])
            } else binding.setCard(model)
            binding.setHandler(this@ShortsAdapter)
            binding.setPosition(adapterPosition)
            binding.executePendingBindings()

        }
        private fun isTextEllipsized(): Boolean {
            return isEllipsized(binding.userName) || isEllipsized(binding.userDescription)
        }

        /**
         * A hidden view, or one not yet laid out (null layout), counts as not truncated. Only the
         * last line is checked, since ellipsizing happens there.
         */
        private fun isEllipsized(textView: TextView): Boolean {
            if (textView.visibility != View.VISIBLE) return false

            val layout = textView.layout ?: return false
            val lastLineIndex = textView.lineCount - 1
            return layout.getEllipsisCount(lastLineIndex) > 0
        }
        /**
         * Whatever the user picks, it clears the activity's signinPopupVisible. Choice 1 opens the
         * sign-in screen and choice 2 the sign-up screen, each with the card's target path, so the
         * flow can return to this content.
         */
        inner class SigninPopupListener( val adapter: ShortsAdapter, val card: Card) : app.callbacks.ItemClickListener {
            override fun itemClicked(
                success: Boolean,
                message: Int,
                data: HashMap<*, *>?
            ) {
                if (adapter.context as MainActivity == null) return
                (adapter.context as MainActivity).signinPopupVisible = false
                if (message == 1) {
                    RemoteConfigLoader.debugMode = true
                    NavigationUtils.openLoadScreenFlags(
                        adapter.context as FragmentActivity,
                        ScreenType.SIGNIN,
                        AppUtils.navFromDetails,
                        card.target.path,
                        20,
                        false,
                        false
                    )
                } else if (message == 2) {
                    NavigationUtils.openLoadScreenFlags(
                        adapter.context as FragmentActivity,
                        ScreenType.SIGNUP2,
                        AppUtils.navFromDetails,
                        card.target.path,
                        20,
                        false,
                        false
                    )
                }
            }

            /**
             * This overload only clears the popup flag and opens no screen.
             */
            override fun itemClicked(
                success: Boolean,
                flipReason: Int,
                actionName: Int
            ) {
                (adapter.context as MainActivity).signinPopupVisible = false
            }
        }
        /**
         * Writes the shared favourite field as well as the icon, so the field matches the heart
         * last painted by any holder.
         */
        fun setFavouriteIcon(isFavourite: Boolean) {
            if (isFavourite) {
                favourite = "true"
                binding.favouriteImage.setImageResource(R.drawable.heart_selected)
            } else {
                favourite = "false"
                binding.favouriteImage.setImageResource(R.drawable.heart_shorts)
            }
        }
    }
    /**
     * The player is released by the holder's adapter position; a holder already removed from the
     * adapter reports NO_POSITION (-1), and that value is passed on as it is.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        ReelsPlayerManager.releasePlayer(position)
        super.onViewRecycled(holder)

    }


    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Ads get type 0 and other cards -1. onCreateViewHolder ignores the type, but separate types
     * keep ad pages and normal pages in separate recycled pools.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (cards[position].adObject !=null && cards[position].adObject =="ad"){
            0
        }else{
            -1
        }
    }

    /**
     * Any exception thrown while binding is swallowed, so a malformed card leaves its page only
     * partly bound instead of crashing the feed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShortsViewHolder) {
            val model = getCard(position)
            try {
                holder.bind(model, position)
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * attachToParent is false because the RecyclerView attaches the view itself. Every view type
     * inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ShortsViewHolder {
        val binding: CardDetailBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.reels_item_recycler,
                parent,
                false
            )
        return ShortsViewHolder(binding)
    }
}
