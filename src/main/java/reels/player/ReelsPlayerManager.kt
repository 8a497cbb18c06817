/*
 * Keeps all reel playback state in the companion object: a map from reel index to ExoPlayer, one
 * current player, a shared mute flag and saved volume, and IMA ad state. The extension setupPlayer
 * on StyledPlayerView builds a player for one reel and picks a media source from the URL's content
 * type, or wraps an ad tag around a blank asset. It then stores the player in the map under its
 * index and attaches a PlayerListener. The listener turns ExoPlayer callbacks into loading-view
 * and progress-bar changes and calls the fragment's state listener and the completion listener.
 * switchPlayer and resumePlayer move currentPlayer between map entries, and toggleMute and
 * pauseCurrent act on it, so attachFragment must run before setupPlayer because the lateinit
 * shortsFragment is read without a check.
 */
package reels.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import com.ott.vodafoneplay.R
import com.evberen.ott.AppConfig
import com.evberen.ott.shorts.ShortsFragment
import com.evberen.ott.utils.Logger
import kotlin.math.roundToInt

/**
 * Has no instance members; callers use the companion object directly, as the ad callbacks below do
 * with ReelsPlayerManager.setAdShowing.
 */
abstract class ReelsPlayerManager {

    companion object {
        /**
         * Starts at 0 and changes only through setCurrentIndex, which setupPlayer calls only on
         * the ad path, so ad callbacks see the most recently set-up ad reel.
         */
        fun getCurrentIndex(): Int? {
            return currentIndex
        }

        fun getCompletionListener(): ReelEndListener? {
            return completionListener
        }

        fun getVolume(): Float {
            return volume
        }

        fun getErrorImage(): ImageView {
            return errorImage
        }

        fun getOverlayLayout(): FrameLayout? {
            return overlayLayout
        }

        /**
         * Hands out the live map, so a caller that removes or adds entries changes what
         * pausePlayer, resumePlayer and switchPlayer find; setupPlayer only ever inserts non-null
         * keys.
         */
        fun getPlayers(): MutableMap<Int?, ExoPlayer> {
            return players
        }

        /**
         * Reading this before attachFragment or setShortsFragment has run throws
         * UninitializedPropertyAccessException, and setupPlayer and every PlayerListener callback
         * read it.
         */
        fun getShortsFragment(): ShortsFragment {
            return shortsFragment
        }

        fun getStyledPlayerView(): StyledPlayerView {
            return styledPlayerView
        }

        fun isReady(): Boolean {
            return isReady
        }

        /**
         * The index is ignored; the result is just the global ready flag that the ad branch of
         * setupPlayer sets and onPlayerError clears.
         */
        fun canPlay(index: Int): Boolean{
            return  isReady()
        }


        fun isAdShowing(): Boolean {
            return adShowing
        }

        /**
         * False both when no player is stored for the index and when one exists but is not set to
         * play.
         */
        fun isPlaying(index: Int): Boolean {
            return  getPlayers()[index]?.playWhenReady  == true
        }

        fun setReady(value: Boolean) {
            isReady = value
        }

        fun setCurrentIndex(value: Int?) {
            currentIndex = value
        }

        fun setSessionStarted(value: Boolean) {
            sessionStarted = value
        }

        fun setCompletionListener(value: ReelEndListener?) {
            completionListener = value
        }

        fun setVolume(value: Float) {
            volume = value
        }

        fun setErrorImage(value: ImageView) {
            errorImage = value
        }

        fun setAdShowing(value: Boolean) {
            adShowing = value
        }

        fun setOverlayLayout(value: FrameLayout?) {
            overlayLayout = value
        }

        fun setShortsFragment(value: ShortsFragment) {
            shortsFragment = value
        }

        fun attachFragment(shortsFragment: ShortsFragment) {
            setShortsFragment(
                shortsFragment,
            )
        }

        fun setStyledPlayerView(value: StyledPlayerView) {
            styledPlayerView = value
        }

        fun setLoadingView(value: ImageView) {
            loadingView = value
        }

        /**
         * Drops only the reference, without pausing; until resumePlayer or switchPlayer sets a new
         * one, toggleMute takes its no-player branch.
         */
        fun clearCurrentPlayer() {
            currentPlayer = null
        }

        /**
         * The released player stays in the map under its index; its ads loader is released with it.
         */
        fun releasePlayer(index: Int) {
            val player = getPlayers()[index]
            player?.release()
            // remove returns null for an index that never had an ad loader, so the safe call skips
            // release for plain video reels.
            adsLoaders.remove(index)?.release()
        }

        /**
         * Returns the new muted flag. With removeMute false it flips: from volume 1.0 the first
         * call saves 1.0 into volume, sets the player to 0 and returns true, and the second call
         * sets 1.0 and returns false. With removeMute true it always unmutes to the saved volume.
         * With no current player it only sets muted, which switchPlayer and setupPlayer then
         * apply.
         */
        fun toggleMute(removeMute: Boolean): Boolean {
            Logger.debug("ReelsIssue", "currentVolume: ${getVolume()}")

            return if (currentPlayer != null) {
                if (!removeMute) {
                    if (currentPlayer!!.second.volume == 0.0f || muted) {
                        Logger.debug("ReelsIssue", "unMute: ")
                        muted = false
                        currentPlayer!!.second.volume = 1.0f
                    } else {
                        // Saving the level before zeroing it is what lets the removeMute branch
                        // restore it later.
                        setVolume(currentPlayer!!.second.volume)
                        Logger.debug("ReelsIssue", "setMute: ")
                        currentPlayer!!.second.volume = 0.0f
                        muted = true
                    }
                } else {
                    muted = false
                    currentPlayer!!.second.volume = getVolume()
                }
                muted
            } else {
                muted=true
                muted
            }
        }

        /**
         * The two listeners are built once and shared by every loader, but each call builds a new
         * ImaAdsLoader and overwrites the single adsLoader field, which pausePlayer acts on
         * whatever index it is given.
         */
        private fun createAdsLoader(context: Context): ImaAdsLoader {
            if (adEventListener == null) {
                adEventListener = AdEvent.AdEventListener { event ->
                    onAdEvent(event)
                }
            }
            if (adErrorListener == null) {
                adErrorListener = AdErrorEvent.AdErrorListener { event ->
                    onAdError(event)
                }
            }

            adsLoader = ImaAdsLoader.Builder(context)
                .setAdEventListener(adEventListener!!)
                .setAdErrorListener(adErrorListener!!)
                .setFocusSkipButtonWhenAvailable(true).build()

            return adsLoader!!
        }

        /**
         * Runs on IMA callbacks for whichever loader fired. COMPLETED requires both a completion
         * listener and a non-null current index, because both are read with !!.
         */
        private fun onAdEvent(event: AdEvent) {
            val type = event.type
            Logger.debug("IMA_EVENT", "Ad event: $type")

            when (type) {
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                    Logger.error("IMA_EVENT_123", "Ad Error")
                }

                AdEvent.AdEventType.COMPLETED -> {
                    val controller = ReelsPlayerManager
                    controller.setAdShowing(false)
                    Logger.debug("IMA_EVENT_123", "Ad Completed")
                    controller.getCompletionListener()!!.onComplete(controller.getCurrentIndex()!!)
                }

                AdEvent.AdEventType.STARTED -> {
                    val controller = ReelsPlayerManager
                    controller.setAdShowing(false)
                    controller.setSessionStarted(true)
                    Logger.debug("IMA_EVENT_123", "Ad Started")
                }

                AdEvent.AdEventType.CLICKED -> {
                    val controller = ReelsPlayerManager
                    controller.setAdShowing(true)
                    Logger.debug("IMA_EVENT_123", "Ad CLICKED: CLICKED CLICKED")
                }

                AdEvent.AdEventType.TAPPED -> {
                    Logger.debug("IMA_EVENT_123", "Ad TAPPED")
                }

                // Moves the current index from the failed set to the loaded set and clears the
                // overlay, which removes an error image added by an earlier onAdError for that
                // reel.
                AdEvent.AdEventType.LOADED -> {
                    val controller = ReelsPlayerManager
                    val indexTracker = ReelIndexTracker
                    if(indexTracker.failedAdIndices.contains(controller.getCurrentIndex()!!))
                        indexTracker.failedAdIndices.remove(controller.getCurrentIndex()!!)

                    controller.getOverlayLayout()?.removeAllViews()
                    indexTracker.loadedAdIndices.add(controller.getCurrentIndex()!!)
                    Logger.debug("IMA_EVENT_123", "Ad Loaded")
                }

                AdEvent.AdEventType.SKIPPED -> {
                    val controller = ReelsPlayerManager
                    controller.setAdShowing(false)
                    Logger.debug("IMA_EVENT_123", "Ad Skipped")
                }

                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    val controller = ReelsPlayerManager
                    controller.setSessionStarted(false)
                    Logger.debug("IMA_EVENT_123", "Ad ALL_ADS_COMPLETED")
                }

                AdEvent.AdEventType.AD_PROGRESS -> {
                    Logger.debug("IMA_EVENT_123", "Ad AD_PROGRESS")
                }

                AdEvent.AdEventType.PAUSED -> {
                    Logger.debug("IMA_EVENT_123", "Ad PAUSED")
                }

                else -> {
                    Logger.debug("IMA_EVENT_123", "Other Event: $type")
                }
            }
        }

        /**
         * Swaps the overlay content for the error image built in setupPlayer and records the index
         * as failed; a later LOADED event undoes both. When no overlay was set, the view calls are
         * skipped, but the index is still recorded.
         */
        private fun onAdError(event: AdErrorEvent) {
            val error = event.error
            val controller = ReelsPlayerManager
            val indexTracker = ReelIndexTracker

            controller.getOverlayLayout()?.removeAllViews()
            controller.getOverlayLayout()?.addView(controller.getErrorImage())

            Logger.error(
                "IMA_AD_ERROR",
                "Ad failed to load or play: ${error.message}" + "    position  " + controller.getCurrentIndex()
            )
            indexTracker.failedAdIndices.add(controller.getCurrentIndex()!!)
        }

        /**
         * From API 23 it reads the active network's INTERNET capability, which the system reports
         * from the network's claims rather than from a reachability check; older devices fall back
         * to NetworkInfo.isConnected. No active network gives false in both cases.
         */
        private fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
        }


        /**
         * One instance per player, created in setupPlayer. It captures that reel's index, listener
         * and views, while pendingIndex, playingIndex and playWhenReady are companion fields that
         * every instance writes.
         */
        class PlayerListener(
            private val player: ExoPlayer,
            private val index: Int?,
            private val completionListener: ReelEndListener?,
            private val view: ImageView,
            private val bar: ProgressBar,
            private val styledPlayerView: StyledPlayerView,
            private val mediaUrl: String?
        ) :
            Player.Listener {

            /**
             * Format.bitrate is in bits per second and is scaled by 1024 per million: 2,000,000
             * gives 2.0 × 1024 = 2048. The unknown value -1 gives about -0.001, which rounds to 0.
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Logger.debug("123IMA_EVENT_123", "video onIsPlayingChanged ")
                if (AppConfig.analyticsEnabled) {

                    if (isPlaying) {
                        if (player.videoFormat != null) {
                            val bitrate = player.videoFormat!!.bitrate / 1000000f * 1024
                            val finalBitrate = bitrate.roundToInt()
                            val controller = ReelsPlayerManager
                            controller.getShortsFragment().getPlaybackTracker()?.setBitrate(finalBitrate)
                            controller.getShortsFragment().getPlayerStateListener()?.setVolume(finalBitrate)

                        }
                    }

                    val controller = ReelsPlayerManager
                    // pendingIndex holds the last playback state seen by any listener, so nothing
                    // is forwarded until some player has reported a state change.
                    if (controller.getShortsFragment().getPlayerStateListener() != null && pendingIndex != null) {
                        controller.getShortsFragment().getPlayerStateListener()!!
                            .onPlayWhenReadyChanged(isPlaying, pendingIndex!!)
                    }
                }
            }

            /**
             * ExoPlayer passes the play-when-ready change reason as the second argument, and it is
             * stored in playingIndex. index!! throws for a listener built with a null index once
             * the device is offline.
             */
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.debug("123IMA_EVENT_123", "video onPlayWhenReadyChanged ")

                val controller = ReelsPlayerManager
                if(!controller.isNetworkAvailable(styledPlayerView.context)){
                    if(controller.canPlay(index!!)){
                        ReelIndexTracker.offlineAdIndices.add(controller.getCurrentIndex()!!)
                    }

                }

                // These writes go to shared fields, so the last listener to fire decides what
                // onPlaybackStateChanged later forwards for every reel.
                playingIndex = playbackState
                ReelsPlayerManager.playWhenReady = playWhenReady
                if (controller.getShortsFragment().getPlayerStateListener() != null && playingIndex != null && pendingIndex != null) {
                    controller.getShortsFragment().getPlayerStateListener()!!
                        .onPlayWhenReadyChanged(playWhenReady, pendingIndex!!)
                    controller.getShortsFragment().getPlayerStateListener()?.onPlaybackStateChanged(pendingIndex!!)
                }
            }

            /**
             * Stores the state in pendingIndex and forwards it together with the last reason, then
             * updates this reel's placeholder and progress bar for the state.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                val controller = ReelsPlayerManager
                pendingIndex = playbackState
                if (controller.getShortsFragment().getPlayerStateListener() != null && playingIndex != null) {
                    controller.getShortsFragment().getPlayerStateListener()!!
                        .onPlayWhenReadyChanged(playWhenReady, playingIndex!!)
                    controller.getShortsFragment().getPlayerStateListener()?.onPlaybackStateChanged(playbackState)
                }

                // With REPEAT_MODE_OFF set in setupPlayer, playback stops here. Seeking back to 0
                // leaves the reel ready to replay from the start, and completionListener!!
                // requires a listener whenever index is non-null.
                if (playbackState == Player.STATE_ENDED) {
                    Logger.debug("123IMA_EVENT_123", "video Completed")
                    if (index != null) {
                        player.seekTo(0)
                        completionListener!!.onComplete(index)
                    }
                    controller.getShortsFragment().getPlayerStateListener()?.onPlaybackStateChanged(playbackState)
                }

                // While buffering, the placeholder image is forced back to default_img, replacing
                // any poster Glide had put there.
                if (playbackState == Player.STATE_BUFFERING) {
                    Logger.debug("123IMA_EVENT_123", "video STATE_BUFFERING")
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.drawable.default_img)
                    bar.visibility = View.VISIBLE
                }

                if (playbackState == Player.STATE_READY) {
                    Logger.debug("123IMA_EVENT_123", "video STATE_READY")
                    bar.visibility = View.GONE
                    view.visibility = View.GONE
                }

                if (playbackState == Player.STATE_READY && player.playWhenReady) {
                    Logger.debug("123IMA_EVENT_123", "video STATE_READY , playWhenReady")
                    controller.getShortsFragment().getPlaybackTracker()?.setTotalDuration(
                        if (player.duration > 0) player.duration else 0L
                    )
                    view.visibility = View.GONE
                }
            }

            /**
             * When offline while an ad reel is ready, this clears the ready flag and shows the
             * error image in the ad overlay. Because setReady(false) runs, later errors skip that
             * step until setupPlayer sets up another ad. For every error, the toast and the
             * error_bg image follow, so the loading view ends up visible even after being set to
             * GONE above.
             */
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Logger.debug("123IMA_EVENT_123", "video onPlayerError ")
                val controller = ReelsPlayerManager
                Logger.debug(
                    "NetworkCheck 3",
                    " ${controller.isNetworkAvailable(styledPlayerView.context)} ,  $mediaUrl,   ${controller.isReady()}"
                )
                if (!controller.isNetworkAvailable(styledPlayerView.context) && controller.isReady()) {
                    controller.setReady(false)
                    controller.getOverlayLayout()?.removeAllViews()
                    controller.getOverlayLayout()?.addView(controller.getErrorImage())
                    view.visibility = View.GONE

                }

                Toast.makeText(
                    styledPlayerView.context,
                    "Please Check your Internet Connection",
                    Toast.LENGTH_SHORT
                ).show()
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.error_bg)
                if (controller.getShortsFragment().getPlayerStateListener() != null) {
                    // An error with no cause, or a cause with no message, is passed on as an empty
                    // string.
                    controller.getShortsFragment().getPlayerStateListener()?.handleError(error.cause?.message ?: "")
                }
            }
        }

        /**
         * Pauses the player stored for this index, but it detaches and releases the adsLoader
         * field, which is the most recently created loader rather than this index's entry in
         * adsLoaders.
         */
        fun pausePlayer(index: Int) {
            val player = getPlayers()[index]
            player?.playWhenReady = false
            player?.pause()
            adsLoader?.setPlayer(null)
            adsLoader?.release()
        }

        /**
         * Only clears playWhenReady, so the player keeps its position and buffer and can be
         * resumed.
         */
        fun pauseCurrent() {
            if (currentPlayer != null) {
                currentPlayer?.second?.playWhenReady = false
            }
        }

        /**
         * Makes the reel current only if it exists and is not already set to play. Unlike
         * switchPlayer, it neither pauses the previous current player nor applies the mute flag.
         */
        @JvmStatic
        fun resumePlayer(index: Int) {
            val player = getPlayers()[index]
            if (player != null && !player.playWhenReady) {
                getPlayers()[index]?.playWhenReady = true
                currentPlayer = Pair(index, player)
            }
        }

        /**
         * Pausing the old current player first keeps only one reel playing. The mute flag then
         * sets the volume to exactly 0 or 1.0, not to the saved volume. A target that is already
         * playing leaves currentPlayer unchanged.
         */
        fun switchPlayer(index: Int) {
            val player = getPlayers()[index]
            if (player != null && !player.playWhenReady) {
                pauseCurrent()
                getPlayers()[index]?.playWhenReady = true
                currentPlayer = Pair(index, player)
                if(muted){
                    currentPlayer!!.second.volume = 0.0f
                } else {
                    currentPlayer!!.second.volume = 1.0f
                }
            }
        }


        /**
         * Steps run in a fixed order. It records the views and listener, notifies the fragment,
         * and shows the poster. If url is null it returns before building any player. Otherwise it
         * builds and prepares the player, applies volume, replaces the map entry for the index,
         * and finally attaches the listener. loadingView!! makes a null loadingView throw before
         * anything else happens.
         */
        @JvmStatic
        fun StyledPlayerView.setupPlayer(
            url: String?,
            mediaUrl: String?,
            completionListener: ReelEndListener?,
            progressbar: ProgressBar,
            index: Int?,
            playWhenReady: Boolean,
            loadingView: ImageView?,
            posterUrl:String?
        ) {
            setLoadingView(loadingView!!)
            setCompletionListener(completionListener)
            setStyledPlayerView(this)
            getShortsFragment().onPlayerSetup()
            // DefaultLoadControl's builder rejects playback-start buffers larger than the min
            // buffer; 1000 and 1500 both fit under 1500, so raising either one or lowering the min
            // below 1500 makes build() throw.
            val allocator = DefaultAllocator(true, 16)

// Create load control with reasonable buffer settings
            val loadControl = DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(
                    1500,  // Min buffer
                    5000,  // Max buffer
                    1000,  // Buffer for playback
                    1500   // Buffer for playback after rebuffer
                )
                .setTargetBufferBytes(C.LENGTH_UNSET) // Use time-based buffer instead of bytes
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
            // Reels with a media URL use the rounded_white_button placeholder when offline, and
            // every other case uses full_screen_logo; nothing is loaded when posterUrl is null.
            if(mediaUrl !=null && !isNetworkAvailable(context)) {
                if(posterUrl!=null) {
                    Glide.with(loadingView.context)
                        .load(Uri.parse(posterUrl))
                        .placeholder(R.drawable.rounded_white_button)
                        .error(loadingView.context.resources.getDrawable(R.drawable.rounded_white_button))
                        .into(loadingView)
                    loadingView.visibility = View.VISIBLE
                }
            }
            else{
                if(posterUrl!=null) {
                    Glide.with(loadingView.context)
                        .load(Uri.parse(posterUrl))
                        .placeholder(R.drawable.full_screen_logo)
                        .error(loadingView.context.resources.getDrawable(R.drawable.full_screen_logo))
                        .into(loadingView)
                    loadingView.visibility = View.VISIBLE
                }
            }
            // No player is built and the map is left untouched, so any earlier player for this
            // index stays in place. The loading view stays visible and the current reel is paused.
            if (url == null) {
                loadingView.visibility = View.VISIBLE
                pauseCurrent()
                return
            }

            val player = ExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .setRenderersFactory(
                    DefaultRenderersFactory(context)
                        .setEnableDecoderFallback(true)
                )
                .build()

            // The fragment hears about the player only when the reel has an index.
            if (index != null) {
                getShortsFragment().attachPlayer(
                    player,
                    "",
                    url,
                    playWhenReady, index
                )

            }

            progressbar.visibility = View.VISIBLE
            player.playWhenReady = playWhenReady
            // Stores the fresh player's default volume, 1.0, as the saved level, replacing
            // whatever toggleMute saved earlier.
            setVolume(player.volume)
            player.repeatMode = Player.REPEAT_MODE_OFF
            // Keeps the last frame or artwork on screen while this view's player is replaced.
            setKeepContentOnPlayerReset(true)

            val dataSourceFactory = DefaultDataSource.Factory(context)

            // The content type is inferred from the URI, for example .m3u8 to HLS and .mpd to
            // DASH, and unrecognised paths go to TYPE_OTHER and progressive loading. Any other
            // type throws out of setupPlayer before the player is stored or given a listener.
            if (mediaUrl == null) {
                val type = Util.inferContentType(Uri.parse(url))
                val mediaSource = when (type) {
                    C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

                    C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

                    C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

                    C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

                    else -> throw IllegalStateException("Unsupported type: $type")
                }

                player.setMediaSource(mediaSource)
                Logger.debug(
                    "NetworkCheck 1",
                    " ${isNetworkAvailable(context)} ,  $mediaUrl,  ${getCurrentIndex()},  ${isReady()}"
                )
            } else {
                // The content is a one-second blank local asset and url is the ad tag, so what
                // plays comes from IMA. A mediaUrl other than null or "ad" leaves the player with
                // no media source.
                if (mediaUrl == "ad") {
                    val mediaItem = MediaItem.Builder()
                        .setUri("asset:///1_second_blank.mp4")
                        .setAdsConfiguration(
                            MediaItem.AdsConfiguration.Builder(Uri.parse(url)).build()
                        )
                        .build()


                    val dataSourceFactory = DefaultDataSource.Factory(context)
                    val imaLoader = createAdsLoader(context)
                    // A loader set up earlier for this reel is released; other reels keep theirs.
                    adsLoaders.put(index, imaLoader)?.release()

                    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider { config -> imaLoader }
                        .setAdViewProvider(getStyledPlayerView())

                    // The ad callbacks write the error image into this overlay, so it must be set
                    // before the loader can report events.
                    setOverlayLayout(getStyledPlayerView().overlayFrameLayout)
                    val logoImageView = ImageView(context)
                    logoImageView.setImageResource(R.drawable.action_background_golive)
                    logoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // The error image fills the whole ad overlay
                    val layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    logoImageView.layoutParams = layoutParams
                    setErrorImage(logoImageView)
                    player.setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
                    imaLoader.setPlayer(player)
                    // Only the ad path sets the current index and the ready flag, which the ad
                    // callbacks and onPlayerError read.
                    setCurrentIndex(index)
                    setReady(true)
                    Logger.debug(
                        "NetworkCheck 2",
                        " ${isNetworkAvailable(context)} ,  $mediaUrl,  ${getCurrentIndex()},   ${isReady()}"
                    )
                }
            }


            player.prepare()
            // The final volume is 0 when muted and otherwise the saved level, which was just set
            // from this player's default.
            player.volume = 0f

            if (muted) {
                player.volume = 0f
            } else {
                player.volume = getVolume()
            }
            // Binds the new player to this view for display.
            this.player = player
            // The earlier player for this index is dropped without release(), so it is up to the
            // caller to release it first; a null index is neither removed nor stored.
            if (getPlayers().containsKey(index)) {
                Logger.debug("reels_issue", "remove Index Number : " + index)
                Logger.debug("reels_issue", "Player Map  Number In Remove  : " + getPlayers().size)
                getPlayers().remove(index)
            }
            if (index != null) {
                getPlayers()[index] = player
            }
            Logger.debug("reels_issue", "Add Index Number : " + index)
            Logger.debug("reels_issue", "Player Map  Number In Add : " + getPlayers().size)


            // Events from this player reach the shared companion state only through this listener.
            this.player!!.addListener(
                PlayerListener(
                    player,
                    index,
                    completionListener,
                    loadingView,
                    progressbar, this, mediaUrl
                )
            )

        }

        /**
         * Holds the last playback state reported by any player's listener.
         */
        private var pendingIndex: Int? = null
        /**
         * Holds the last play-when-ready change reason reported by any listener.
         */
        private var playingIndex: Int? = null
        private var playWhenReady:Boolean = false
        private  var currentIndex:Int? = 0
        private lateinit var shortsFragment:ShortsFragment
        private lateinit var styledPlayerView:StyledPlayerView
        private lateinit var errorImage:ImageView
        private var sessionStarted:Boolean = false
        private lateinit var loadingView:ImageView
        private var adEventListener: AdEvent.AdEventListener? = null
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var overlayLayout: FrameLayout? = null
        /**
         * Most recently created loader; pausePlayer releases this one.
         */
        private var adsLoader: ImaAdsLoader? = null
        /**
         * Loaders keyed by reel index; setupPlayer replaces and releasePlayer removes entries.
         */
        private val adsLoaders: MutableMap<Int?, ImaAdsLoader> = mutableMapOf()
        private var isReady:Boolean = false
        private var adShowing:Boolean = false
        /**
         * One flag for all reels, applied by switchPlayer and setupPlayer to each new current
         * player.
         */
        private var muted: Boolean = false
        private var completionListener: ReelEndListener? = null
        /**
         * Level restored by toggleMute(true); starts at 0 until setupPlayer stores a player's
         * default.
         */
        private var volume:Float = 0.0f
        private val players: MutableMap<Int?, ExoPlayer> = mutableMapOf()

        /**
         * Reel index and player that toggleMute and pauseCurrent act on; only resumePlayer and
         * switchPlayer set it.
         */
        private var currentPlayer: Pair<Int, ExoPlayer>? = null
    }

}
