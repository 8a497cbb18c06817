/*
 * Acts as a placeholder screen. onActivityCreated copies the target path, section id and title
 * from the arguments and starts loadPage, whose callback routes either to the real page screen or
 * to a failure state. The progress bar found in onCreateView is shown while the request runs and
 * hidden on both outcomes. Host chrome changes go through MainActivity only when the host is one,
 * so other hosts get the request and navigation without bar or toolbar changes. The retry listener
 * closes the loop by calling loadPage again.
 */
package com.evberen.ott.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.RetryListener;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.rest.network.RestAdapter;

/**
 * Fetches the page for pageId, adjusts the bottom bar and player for its page type, and then hands
 * the page to NavigationUtils.openContentPage. On failure it shows either a no-internet retry state
 * or an error page.
 */
public class PageLoadingFragment extends ErrorPageFragment {

    /**
     * Log tag taken from the runtime simple class name, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Host captured in onActivityCreated; the callbacks require both this and getActivity() to be
     * non-null before touching UI or navigating.
     */
    private FragmentActivity activity;
    private Bundle arguments;
    /**
     * These default to empty strings, so an argument key that is absent still leaves non-null
     * values for loadPage and navigation.
     */
    private String pageId = "";
    private String sectionId = "";
    private String pageTitle = "";
    /**
     * Stays null until onCreateView runs, which setLoadingVisible tolerates.
     */
    ProgressBar progressBar4;


    /**
     * Cancels all pending catalog requests and disables the REST cache before asking for pageId,
     * so each call, including a retry, starts one fresh fetch.
     */
    private void loadPage() {
        setLoadingVisible(true);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
        RestAdapter.enableCache(false);
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(pageId,
                new MediaCatalogManager.MediaCatalogCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // Casts without a check, so any other response type throws here.
                        onPageLoaded((ContentPage) response);
                    }

                    @Override
                    public void onFailure(Error error) {
                        // The loader is hidden first, even when the fragment has since been
                        // detached.
                        setLoadingVisible(false);
                        // Skips all UI work when the fragment was detached while the request ran.
                        if (getActivity() != null && activity != null) {
                            Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_LONG).show();
                            // Hides the bottom bar and minimizes the player, as for list and
                            // detail pages.
                            updateBottomBar(false, true);
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).expandToolBar(false);
                            }
                            // Network state picks the failure screen: offline gives an in-place
                            // retry state wired to backCallback, while online replaces this screen
                            // with an error fragment.
                            if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                                showNoInternetState(error.getMessage(), backCallback, pageTitle);
                            } else
                                NavigationUtils.showErrorFragment(activity, error.getMessage(), pageTitle);

                            Logger2.log(tag, "on failure");
                        }
                    }

                    public void onPageLoaded(ContentPage contentPage) {
                        Logger2.log(tag, "got page response");
                        setLoadingVisible(false);
                        // A null page is treated like a detached fragment: nothing happens beyond
                        // hiding the loader.
                        if (getActivity() != null && activity != null && contentPage != null) {
                            // Path stays empty when the page info or its path is missing, so the
                            // partner check below cannot match then.
                            String path = "";
                            if (contentPage.getPageInfo() != null && contentPage.getPageInfo().getPath() != null) {
                                path = contentPage.getPageInfo().getPath();
                            }
                            // Page type decides bar and player: List and Details hide the bar and
                            // minimize the player, Content hides the bar but leaves the player as
                            // is, and types without a case change nothing. With no page info the
                            // switch is skipped.
                            if (contentPage.getPageInfo() != null) switch (PageType.getType(contentPage.getPageInfo().getPageType())) {
                                case List:
                                    updateBottomBar(false, true);
                                    break;

                                case Content:
                                    if (getActivity() instanceof MainActivity) {
                                        updateBottomBar(false, false);

                                        // For a content page whose path is, say, "partner/abc",
                                        // the host also gets the partner toolbar with header
                                        // background 0.
                                        if (path.startsWith("partner/")) {
                                            ((MainActivity) getActivity()).setPartnerheaderLayoutBackground(0);
                                            ((MainActivity) getActivity()).enablePartnerTollBar(true);
                                        }
                                    }
                                    break;
                                case Details:
                                    updateBottomBar(false, true);
                                    break;
                            }

                            // Navigation is posted 10 ms later instead of run inline; the page
                            // type passed is null when the page has no page info.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NavigationUtils.showPageFragment(activity, contentPage,
                                            contentPage.getPageInfo() != null ? contentPage.getPageInfo().getPageType() : null,
                                            pageId, sectionId,
                                            pageTitle);
                                }
                            }, 10);
                        }
                    }
                });
    }

    /**
     * Does nothing before onCreateView has found the progress bar; hiding uses GONE so the bar
     * takes no layout space.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (progressBar4 != null) {
            if (isVisible) {
                progressBar4.setVisibility(View.VISIBLE);
            } else
                progressBar4.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only for a MainActivity host. With minimize true the player is minimized unless
     * getPlayerCurrentState() returns 2.
     */
    private void updateBottomBar(boolean showBar, boolean minimize) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showBottomBar(showBar);
            if (minimize && ((MainActivity) getActivity()).getPlayerCurrentState() != 2) {
                ((MainActivity) getActivity()).minimizePlayer();
            }
        }
    }

    /**
     * Retry hook for the no-internet state; it reruns loadPage, which cancels and restarts the
     * request.
     */
    RetryListener backCallback = new RetryListener() {
        @Override
        public void onRetry() {
            loadPage();
        }
    };

    /**
     * Reads TARGET_PATH into pageId, the screenTitle key into sectionId and the screenSource key
     * into pageTitle; absent keys keep the empty defaults. onCreateView has already run by now, so
     * loadPage can show the progress bar.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(Constants.TARGET_PATH)) {
                pageId = arguments.getString(Constants.TARGET_PATH);
            }

            if (arguments.containsKey(AppUtils.screenTitle)) {
                sectionId = arguments.getString(AppUtils.screenTitle);
            }

            if (arguments.containsKey(AppUtils.screenSource)) {
                pageTitle = arguments.getString(AppUtils.screenSource);
            }
        }
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showBottomBar(false);
        }
        loadPage();
    }

    /**
     * Sets a slide enter transition and a fade exit transition from transition resources.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TransitionInflater transitionInflater = TransitionInflater.from(requireContext());
        setEnterTransition(transitionInflater.inflateTransition(R.transition.slide_right));
        setExitTransition(transitionInflater.inflateTransition(R.transition.fade));
    }

    /**
     * Inflates the loader layout and keeps its progress bar for setLoadingVisible; retaining the
     * instance keeps pageId and the other fields across configuration changes, and the view is
     * also handed to the inherited bindViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_fragment, container, false);
        progressBar4 = view.findViewById(R.id.progressBar);
        setRetainInstance(true);
        bindViews(view);
        return view;
    }
}
