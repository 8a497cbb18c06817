/*
 * Shows an onboarding carousel whose pages come from intro-page JSON in the SDK config, parsed
 * with Gson and handed to a ViewPager2 adapter. A row of dot ImageViews mirrors the pager: the
 * page-change callback records currentPage and re-tints the dots through selectIndicator. Links
 * open the privacy page or sign-in, while Get Started clears the stored onboarding flag and
 * finishes. A Handler-posted runnable can step the pager forward, wrapping back to the first page,
 * and Back closes the whole app.
 */
package com.evberen.ott.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.OnboardBinding
import app.callbacks.CancelAction
import adapters.OnBoardPagerAdapter
import com.google.gson.Gson
import com.ott.vodafoneplay.R
import com.evberen.ott.OTTApplication
import com.evberen.ott.enums.ScreenType
import com.evberen.ott.models.ScreenOnBoard
import com.evberen.ott.utils.AppPreferences
import com.evberen.ott.utils.AppStateHolder
import com.evberen.ott.utils.NavigationUtils
import com.evberen.ott.utils.SdkProvider
import com.evberen.ott.utils.AppUtils
import kotlin.system.exitProcess

class OnBoardActivity : BannerAdActivity() {

    private var binding: OnboardBinding? = null
    private var prefs: AppPreferences? = null
    var indicatorLayout: LinearLayout? = null
    /**
     * With this empty default, a config without intro data leaves the pager with no pages, and no
     * dots or page callback are set up.
     */
    private var onBoardItems: List<ScreenOnBoard.IntroPageMeta> = ArrayList()
    private val handler: Handler = Handler()
    /**
     * Holds -1 until the first onPageSelected arrives, so an auto-advance from this state lands on
     * page 0.
     */
    var currentPage = -1
    private var autoAdvance: Runnable? = null

    /**
     * finishAffinity closes every activity in the task and exitProcess(0) ends the process, so
     * Back leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientationforTabdevice();
        binding = OnboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The progress bar stays hidden until Get Started is tapped.
        showProgress(false)
        setSupportActionBar(binding?.toolbar)
        indicatorLayout = binding?.recyclerIndicator
        prefs = AppPreferences.getInstance(this)
        val config = SdkProvider.initConfigs(OTTApplication.getContext())
        if (config != null && config.introPageMetaData != null) {
            val scrOnBoard = Gson().fromJson(config.introPageMetaData, ScreenOnBoard::class.java)
            onBoardItems = scrOnBoard.onBoardItems
            binding?.getStartedButton?.text = scrOnBoard.buttonTitle
        }
        val adapter = OnBoardPagerAdapter(this, onBoardItems)
        // Keeps two pages on each side of the visible one built and attached.
        binding?.onboardViewpager?.offscreenPageLimit = 2
        binding?.onboardViewpager?.adapter = adapter
        if (onBoardItems.isNotEmpty()) {
            addIndicatorDots(onBoardItems.size, indicatorLayout)
            selectIndicator(0, indicatorLayout)
            binding?.onboardViewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A repeated selection of the same page skips redrawing the dots.
                    if (currentPage == position) return
                    currentPage = position
                    selectIndicator(position, indicatorLayout)
                }
            })
        }
        binding?.privacyText?.setOnClickListener {
            NavigationUtils.openWebViewWithContent(this,AppUtils.navPrivacyPolicy, config?.privacyPolicyPageUrl,resources.getString(R.string.privacy_policy))
        }
        binding?.signinText?.setOnClickListener {
            NavigationUtils.openLoadScreenFlags(this, ScreenType.SIGNIN, AppUtils.navFromHome, "", 33, false, false)
        }
        // Read once during creation, so the click listener below uses this captured value.
        val cancelAction: CancelAction? = AppStateHolder.getInstance().cancelAction
        binding?.getStartedButton?.setOnClickListener {
            showProgress(true)
            cancelAction?.cancel()
            // The flag is cleared before finishing so the stored preference no longer requests
            // onboarding.
            prefs?.setShowOnBoardScreen(false)
            finish()
        }

        // Example with 3 pages: on page 2, which equals size - 1, currentPage resets to -1 and
        // setCurrentItem(0) wraps to the start. On page 0, it moves to page 1.
        autoAdvance = Runnable {
            if (currentPage == onBoardItems.size - 1) {
                currentPage = -1
            }
            binding?.onboardViewpager?.setCurrentItem(currentPage + 1)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.onboard_item, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Help and FAQ consume the event; any other item goes to the superclass result.
        var result = true
        when (item.itemId) {
            R.id.help_item -> NavigationUtils.openWebView(this,AppUtils.navHelp, null)
            R.id.faq_item -> NavigationUtils.openWebView(this,AppUtils.navFaq, null)
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPause() {
        super.onPause()
        scheduleAutoAdvance(false)
    }

    override fun onResume() {
        super.onResume()
        setRequestedOrientationforTabdevice();
    }

    fun setRequestedOrientationforTabdevice() {
        // The screen is locked to portrait when OTTApplication.isPortraitOnly is set, otherwise
        // the system chooses. This is applied again in onResume.
        if ("tenantalpha".equals("tenantbeta", ignoreCase = true) || OTTApplication.isPortraitOnly) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    fun showProgress(show: Boolean) {
        val progressBar = binding?.progressBar
        if (show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Every dot starts with the selected drawable; the selectIndicator(0) call that follows sets
     * each dot's real state.
     */
    fun addIndicatorDots(nums: Int, indicatorLayout: LinearLayout?) {
        for (i in 0 until nums) {
            val dot = ImageView(this)
            dot.setImageResource(R.drawable.onboard_indicator_selected)
            dot.setPadding(12, 0, 12, 0)
            indicatorLayout?.addView(dot)
        }
    }

    fun selectIndicator(position: Int, indicatorLayout: LinearLayout?) {
        // Requires a non-null layout whose children are all ImageViews; the !! and the cast below
        // throw otherwise.
        val indicatorCount = indicatorLayout?.childCount!!
        for (i in 0 until indicatorCount) {
            val indicator = indicatorLayout.getChildAt(i) as ImageView
            if (position == i) {
                indicator.setImageResource(R.drawable.onboard_indicator_selected)
            } else {
                indicator.setImageResource(R.drawable.onboard_indicator_unselected)
            }
        }
    }

    /**
     * Only true schedules anything. It first clears every pending message on the handler so at
     * most one advance is queued, then posts it after 3000 ms. Passing false changes nothing.
     */
    fun scheduleAutoAdvance(isResume: Boolean) {
        if (isResume) {
            if (autoAdvance != null) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(autoAdvance!!, 3000)
            } else {
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

}
