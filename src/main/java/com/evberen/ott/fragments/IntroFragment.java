/*
 * Shows the intro screen: a background image, a title, a subtitle and sign-in and sign-up buttons
 * whose text comes from a catalog page, plus a help link. onCreateView binds the views, picks the
 * static page path list and the landing image URL from configs, and finds the entry keyed "intro".
 * When it finds one, loadIntroPage fetches that page and fills the views from its rows. Taps go
 * through onClick, which uses the clickable flag to ignore repeats. The sign-up branch pushes a
 * back stack entry named "USPFragment", and backStackListener turns taps back on once that entry
 * is no longer on top; the listener is registered in onCreateView and removed in onDestroyView.
 */
package com.evberen.ott.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.user.Configs;

import java.util.HashMap;
import java.util.List;

import analytics2.AnalyticsTracker2;
import com.bumptech.glide.request.transition.Transition;

public class IntroFragment extends Fragment implements View.OnClickListener {
    private FrameLayout backgroundLayout;
    private ProgressBar progressBar;
    private LinearLayout  buttonLayout;
    private AppCompatButton signUpButton;
    private AppCompatButton signInButton;
    private TextView titleView;
    private TextView subTitleView;
    private TextView helpView;
    /**
     * Path of the catalog page that loadIntroPage fetches; it stays null when no static page entry
     * is keyed intro, and then nothing is fetched.
     */
    private String introPagePath;
    /**
     * Comma separated key:path list, taken in onCreateView from either the language config or the
     * default configs.
     */
    private String staticPagePaths;
    private boolean navigating =false;
    /**
     * Read from the intropage_count integer resource in onActivityCreated; only a value of 1 makes
     * the button row visible there.
     */
    private int introPageCount = 1;
    private boolean introLoaded = false;
    private OttSDK sdk;
    /**
     * Configured landing image URL; when it is non-blank it supplies the background, and the
     * page's own background image is not loaded.
     */
    private String landingImageUrl="";
    /**
     * Guards against double taps. Each onClick branch clears it, and onResume, onCreateView and a
     * return from the sign-up screen set it back.
     */
    private boolean clickable = true;
    private long lastActionTime=0;
    /**
     * Runs on every back stack change of the activity. Taps come back on when the stack is empty
     * or its top entry has any name other than "USPFragment", the name that the sign-up branch of
     * onClick uses. For example, pressing back on the sign-up screen pops the count to 0, so
     * clickable becomes true.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count == 0 || !"USPFragment".equals(fm.getBackStackEntryAt(count - 1).getName())) clickable = true;
        }
    };

    /**
     * Fetches the intro page asynchronously, and the callback hides the spinner on both success
     * and failure. onSuccess casts the result to ContentPage and passes it to handlePageContent,
     * which walks every PageData entry in order; when several entries carry text or buttons, the
     * last one written wins.
     */
    private void loadIntroPage(){
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(introPagePath, true, new MediaCatalogManager.MediaCatalogCallback() {
            public void handlePageContent(ContentPage contentPage) {
                progressBar.setVisibility(View.GONE);
                for (int j = 0; j < contentPage.getPageData().size(); j++) {
                    PageData pageData = (PageData) contentPage.getPageData().get(j);
                    contentPage.getPageInfo();
                    try {
                        // The page background is requested only when no landing image URL is
                        // configured, so it does not replace the landing image set in
                        // onCreateView. Each PageData entry starts its own load, and whichever
                        // bitmap arrives last becomes the background; an IllegalArgumentException
                        // from Glide leaves the background unchanged.
                        if(landingImageUrl == null || landingImageUrl.trim().length()==0)
                            Glide.with(getActivity()).asBitmap()
                                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition transition) {
                                BitmapDrawable background = new BitmapDrawable(getActivity().getResources(), bitmap);
                                backgroundLayout.setBackground(background);
                            }
                        });
                    }catch(IllegalArgumentException IA){}

                    // Only panes of type "content", in any letter case, supply text and buttons.
                    if(pageData.getPaneType().equalsIgnoreCase("content")){
                        List<Content.DataRow> datarows = pageData.getContent().getDataRows();
                        int dataRowsize =  datarows.size();
                        for ( int i=0; i< dataRowsize; i++) {
                            Content.DataRow dataRow = datarows.get(i);
                            List<Content.Elements> elements = dataRow.getElements();
                            for (int k=0; k < elements.size();k++){
                                Content.Elements element = elements.get(k);
                                // Text elements map by row number: row 2 sets and shows the title,
                                // and row 3 sets the subtitle. Text in any other row is ignored.
                                if(datarows.get(i).getRowNumber() == 2 && element.getElementType().equalsIgnoreCase("text")){
                                    titleView.setText(element.getData());
                                    titleView.setVisibility(View.VISIBLE);
                                } else if(datarows.get(i).getRowNumber() == 3 && element.getElementType().equalsIgnoreCase("text")){
                                        subTitleView.setText(element.getData());
                                }
                                // A button element with subtype "signin" fills the sign-in button.
                                // Every other button subtype, in any row, fills the sign-up
                                // button, so a later button overwrites the label of an earlier
                                // one.
                                if(element.getElementType().equalsIgnoreCase("button")){
                                    if(element.getElementSubtype().equalsIgnoreCase("signin")){
                                        signInButton.setText(element.getData());
                                        signInButton.setVisibility(View.VISIBLE);
                                    } else {
                                        signUpButton.setText(element.getData());
                                        signUpButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // On failure only the spinner is hidden; the title, subtitle and buttons keep the
                // state the layout gave them.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                handlePageContent((ContentPage) result);
            }
        });
    }

    /**
     * Sends an analytics event with the current time in milliseconds, as a string, and the country
     * code from the stored IP info. If any step of that chain, such as getIpInfo(), yields null,
     * the NullPointerException is swallowed and no event is sent, so a tap never fails because of
     * tracking.
     */
    private void trackClick(String eventName){
        try {
            HashMap mappedValues = new HashMap();
            mappedValues.put(AnalyticsTracker2.timeStampKey, "" + System.currentTimeMillis());
            mappedValues.put(AnalyticsTracker2.countryKey,  SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getIpInfo().getCountryCode());
            AnalyticsTracker2.getInstance().trackEventWithAttributes(eventName, mappedValues);
        }catch(NullPointerException Ne){}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so buttonLayout is already bound. With a count of 1 the buttons
        // show at once; any other value leaves the row as the layout declares it.
        introPageCount = getActivity().getResources().getInteger(R.integer.intropage_count);
        if(introPageCount == 1) {
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.help:
                if(clickable) {
                    clickable = false;
                    // Asks NavigationUtils for the HELP_OPTIONS list, marked with the intro screen
                    // as its origin.
                    NavigationUtils.openListActivity(getActivity(), ListType.HELP_OPTIONS, null, AppUtils.fromIntro, 29, "");
                }
                break;
            case R.id.intro_signin:
                if(clickable) {
                    clickable = false;
                    trackClick(AnalyticsTracker2.introSigninEvent);
                    navigating = true;
                    // Sign-in runs in LoadScreenActivity. The extras mark the intro screen as the
                    // origin and pass the sign-in event name as the navigation path.
                    Intent signInActvity = new Intent(getActivity(), LoadScreenActivity.class);
                    signInActvity.putExtra(AppUtils.screenType, ScreenType.SIGNIN);
                    signInActvity.putExtra(AppUtils.navFrom, AppUtils.fromIntro);
                    signInActvity.putExtra(AppUtils.fromIntro, true);
                    signInActvity.putExtra(AppUtils.navFromPath, AnalyticsTracker2.introSigninEvent);
                    startActivity(signInActvity);
                }
                break;
            // The sign-up screen is added over the into_frame container rather than replacing it.
            // Its back stack name must stay "USPFragment" to match the check in backStackListener.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, but then the transaction is not restored with that state.
            case R.id.intro_signup:
                if(clickable) {
                    clickable = false;
                    // clickable stays false until this screen is back on top.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.into_frame, new UspFragment()).addToBackStack
                            ("USPFragment").commitAllowingStateLoss();
                }break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the inflater does not apply layout params set on the root
        // of intro_fragment.
        View view = inflater.inflate(R.layout.intro_fragment, null);
        backgroundLayout = (FrameLayout) view.findViewById(R.id.intro_frame_layout);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        // The spinner stays visible until the intro page callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        buttonLayout = (LinearLayout) view.findViewById(R.id.buttonLayout);
        titleView = (TextView) view.findViewById(R.id.intro_title);
        subTitleView = (TextView) view.findViewById(R.id.intro_sub_title);
        helpView = (TextView) view.findViewById(R.id.help);
        signInButton = (AppCompatButton) view.findViewById(R.id.intro_signin);
        signUpButton = (AppCompatButton) view.findViewById(R.id.intro_signup);
        // When the accessor returns no SDK, a new instance is created for this device type.
        sdk = SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext());
        clickable=true;
        if(sdk == null){
            sdk= OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }
        Configs langConfig = OTTApplication.getLanguageConfig();
        // The language config's paths are used only when static pages are enabled, a multilingual
        // config list exists and the language config has a non-blank path list; if any of these is
        // missing, the default configs are used.
        if(AppConfig.staticPagesEnabled && OTTApplication.multilingualConfigList != null && langConfig != null && langConfig.getStaticPagePaths() != null && !langConfig.getStaticPagePaths().trim().isEmpty()){
            staticPagePaths = langConfig.getStaticPagePaths();
        } else {
            staticPagePaths = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getStaticPagePaths(); }

        // Requested at once, without waiting for the intro page fetch; a null or blank value
        // leaves the background to loadIntroPage.
        landingImageUrl = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getLandingPageImageMobileUrl();
        if(landingImageUrl != null && landingImageUrl.trim().length()>0){
                try {

                        Glide.with(getActivity()).asBitmap()
                                .load(landingImageUrl)
                                .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition transition) {
                                BitmapDrawable background = new BitmapDrawable(getActivity().getResources(), bitmap);
                                backgroundLayout.setBackground(background);
                            }
                        });

                }catch(IllegalArgumentException IA){}
        }
        // Static page paths are comma separated "key:path" pairs; pick the intro page path
        if(staticPagePaths != null && staticPagePaths.trim().length() > 0){
            // For example, "about:/a,intro:/intro" gives introPagePath "/intro". A list with a
            // single entry is parsed the same way.
            String[] staticPaths = staticPagePaths.split(",");
            for(int i=0; i< staticPaths.length; i++){
                if(staticPaths[i].contains(":")){
                    String[] temp = staticPaths[i].split(":");
                    String introKey = temp[0];
                    // The key match ignores case, and the first intro entry ends the search;
                    // entries without a colon are skipped.
                    if(introKey.equalsIgnoreCase("intro")){
                        introPagePath = temp[1];
                        break; }
                }
            }
            // With no intro entry, the page is never fetched.
            if(introPagePath != null && introPagePath.trim().length()>0)
                loadIntroPage();
        }
        signUpButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
        // Added once for each created view and removed in onDestroyView, so a re-created view does
        // not stack up listeners.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before the view is torn down, matching the add in onCreateView.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigating = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns taps back on after returning from an activity that onClick started, such as
        // sign-in or help.
        clickable = true;
    }
}
