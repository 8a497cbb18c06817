/*
 * Shows the page configured under the "usp" key of the static page paths. onCreate resolves that
 * path and starts the load; onCreateView inflates the layout and, when uspImageUrl is set, loads
 * it as background; the page callback fills the title, rows and background. UspAdapter renders
 * each data row from its elements, and a button element reveals the shared continue button that
 * opens the payments screen. The clicked flag lets only the first tap on help or continue navigate
 * until onResume clears it.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.user.Configs;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class UspFragment extends Fragment {

    private RelativeLayout uspLayout;
    private OttSDK sdk;
    private TextView titleView, helpView;
    /**
     * staticPagePaths holds the raw comma-separated key:path list; uspPagePath stays null unless a
     * "usp" entry is found.
     */
    private String staticPagePaths, uspPagePath;
    /**
     * A non-blank URL here wins over the page's own background image, which is then not loaded.
     */
    private String uspImageUrl = "";
    private RecyclerView recyclerView;
    private UspAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Raw list of Content.DataRow items shared with UspAdapter, which reads it for both the item
     * count and binding.
     */
    private List dataRows = new ArrayList<>();
    private AppCompatButton continueButton;
    /**
     * Set by the first help or continue tap and cleared in onResume, so further taps do nothing
     * until the fragment resumes again.
     */
    private boolean clicked = false;
    // The loaded page and its callback, so that onViewCreated can apply the page to a new view.
    private ContentPage uspPage;
    private MediaCatalogManager.MediaCatalogCallback uspPageCallback;

    /**
     * Runs from onCreate. The callback writes to titleView, uspLayout and recyclerView, which
     * onCreateView assigns, so a page that arrives while the fragment has no view is kept and
     * applied from onViewCreated. Every pane whose type is "content" (compared ignoring case)
     * fills the title, appends its rows and attaches a new adapter.
     */
    private void loadUspPage() {

        MediaCatalogManager mediaCatalogManager = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext());
        // The callback is stored in uspPageCallback in the same expression, so onViewCreated can
        // replay a page through it.
        mediaCatalogManager.getPageContent(uspPagePath, true, uspPageCallback = new MediaCatalogManager.MediaCatalogCallback() {
            public void onPageLoaded(ContentPage contentPage) {
                uspPage = contentPage;
                // With no view, the stored page waits for onViewCreated, because the view fields
                // would otherwise be unset or belong to a destroyed view.
                if (getView() == null)
                    return;
                dataRows.clear();
                // Every pane is checked, and each content pane overwrites the title, so the last
                // content pane's title is the one shown.
                int itemsSize = contentPage.getPageData().size();
                for (int a = 0; a < itemsSize; a++) {
                    PageData pageData = contentPage.getPageData().get(a);
                    contentPage.getPageInfo();
                    if (pageData.getPaneType().equalsIgnoreCase("content")) {
                        titleView.setText(pageData.getContent().getTitle());
                        titleView.setVisibility(View.VISIBLE);
                        try {
                            // The page's background image is loaded only when uspImageUrl is null,
                            // empty or all spaces.
                            if (uspImageUrl == null || uspImageUrl.trim().length() == 0) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())
                                                .getImageAbsolutePath(pageData.getContent().getBackgroundImage()))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition i) {
                                                // Drops the bitmap if the fragment was detached
                                                // before the image arrived.
                                                if (getActivity() == null)
                                                    return;
                                                BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), resource);
                                                uspLayout.setBackground(drawable);
                                            }
                                        });
                            }
                        } catch (IllegalArgumentException e) {

                        }
                        // dataRows is emptied before each page is applied and then only appended
                        // to, so rows from several content panes end up in one list in pane order.
                        List<Content.DataRow> rows = pageData.getContent().getDataRows();
                        // getDataRows() must be non-null here, since size() is called on it.
                        int rows_size = rows.size();
                        if (rows_size > 0)
                            dataRows.addAll(rows);

                        // Each content pane resets the layout manager and attaches a fresh
                        // adapter; because every adapter reads the shared dataRows, the last one
                        // shows the rows of all content panes.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setHasFixedSize(true);
                        adapter = new UspAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onSuccess(Object response) {
                // Casts without a check, so any other response type throws here.
                onPageLoaded((ContentPage) response);
            }

            // A failed load leaves uspPage null, so onViewCreated has nothing to apply and the
            // screen keeps its initial layout.
            @Override
            public void onFailure(Error error) {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Picks which static page list to use, reads uspImageUrl and starts the page load once a usp
     * path is found. The SDK from SdkProvider is used when present; otherwise a new instance is
     * made for the device type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkProvider.Companion accessor = SdkProvider.accessor;
        sdk = accessor.initOttSdk(OTTApplication.getCurrentContext());
        if (sdk == null) {
            sdk = OttSDK.getNewInstance(getActivity(), AppConstants.deviceType);
        }
        Configs languageConfig = OTTApplication.getLanguageConfig();

        // The language config's paths are used only when static pages are enabled, a multilingual
        // config list exists and the language config has non-blank paths; if any condition fails,
        // the global configs are used.
        if (!AppConfig.isStaticPagesEnabled || OTTApplication.multilingualConfigList == null ||
                languageConfig == null || languageConfig.getStaticPagePaths() == null || languageConfig.getStaticPagePaths().trim().isEmpty()) {
            staticPagePaths = accessor.initConfigs(OTTApplication.getCurrentContext()).getStaticPagePaths();
        } else
            staticPagePaths = languageConfig.getStaticPagePaths();

        uspImageUrl = accessor.initConfigs(OTTApplication.getCurrentContext()).getUspPageImageMobileUrl();

        // Static page paths are comma-separated "key:path" pairs; pick the one for "usp".
        if (staticPagePaths != null && staticPagePaths.trim().length() > 0) {
            // For "about:page/about,usp:page/usp" the comma split gives two entries; the second
            // splits into "usp" and "page/usp", so uspPagePath becomes "page/usp". The first usp
            // entry wins because of the break, and entries without a colon are skipped.
            String[] paths = staticPagePaths.split(",");
            int size = paths.length;
            for (int a = 0; a < size; a++) {
                if (paths[a].contains(":")) {
                    String[] pagePaths = paths[a].split(":");
                    if (pagePaths[0].equalsIgnoreCase("usp")) {
                        uspPagePath = pagePaths[1];
                        break;
                    }
                }
            }
            // Without a non-blank usp path nothing is loaded and the list stays empty.
            if (uspPagePath != null && uspPagePath.trim().length() > 0)
                loadUspPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the continue button and progress bar start hidden, and the
        // button appears only once a row with a button element is bound.
        View view = inflater.inflate(R.layout.usp_page, null);

        uspLayout = view.findViewById(R.id.usp_relative_layout);
        titleView = view.findViewById(R.id.headerTitle);
        helpView = view.findViewById(R.id.help);
        recyclerView = view.findViewById(R.id.usp_recyclerview);
        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap while clicked is false opens the help options list, passing
                // AppUtils.fromUsp as its source.
                if (!clicked) {
                    clicked = true;
                    NavigationUtils.openListActivity(getActivity(), ListType.HELP_OPTIONS, null, AppUtils.fromUsp, 29, "");
                }
            }
        });

        // A configured uspImageUrl becomes the background here, independent of when the page load
        // completes.
        if (uspImageUrl != null && uspImageUrl.trim().length() > 0) {
            try {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(uspImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition i) {
                                // Same detached check as for the page's background image.
                                if (getActivity() == null)
                                    return;
                                BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), resource);
                                uspLayout.setBackground(drawable);
                            }
                        });
            } catch (IllegalArgumentException e) {

            }
        }

        return view;
    }

    /**
     * Replays a page that arrived before the view existed, and reapplies the kept page whenever a
     * new view is created; the callback clears dataRows first, so rows are not duplicated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uspPage != null)
            uspPageCallback.onSuccess(uspPage);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds each entry of dataRows to a row holding an image and a title, driven by that row's
     * element list.
     */
    private class UspAdapter extends RecyclerView.Adapter {

        @Override
        public UspItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usp_page_item,
                    viewGroup, false);
            // Rows take no focus, including in touch mode.
            row.setFocusableInTouchMode(false);
            row.setFocusable(false);
            return new UspItemViewHolder(row);
        }

        @Override
        public int getItemCount() {
            return dataRows.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((UspItemViewHolder) holder, position);
        }

        /**
         * Walks the row's elements by type, ignoring case. An image element loads its absolute
         * image path into the row image, a text element sets the row title, and a button element
         * configures the fragment's single continue button rather than anything in the row.
         * Unknown types are skipped, and with several text elements the last one wins.
         */
        public void bindRow(UspItemViewHolder holder, int position) {
            List<Content.Elements> elements = ((Content.DataRow) dataRows.get(position)).getElements();
            int elements_size = elements.size();
            for (int a = 0; a < elements_size; a++) {
                if (elements.get(a).getElementType().equalsIgnoreCase("image")) {
                    Glide.with(getActivity())
                            .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(elements.get(a).getData()))
                            .into(holder.imageView);
                } else if (elements.get(a).getElementType().equalsIgnoreCase("text")) {
                    holder.titleView.setText(elements.get(a).getData());
                } else if (elements.get(a).getElementType().equalsIgnoreCase("button")) {
                    // Every bind of a row holding a button re-sets the text and listener, so the
                    // most recently bound button element decides the label.
                    continueButton.setVisibility(View.VISIBLE);
                    continueButton.setText(elements.get(a).getData());
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!clicked) {
                                clicked = true;
                                // Opens LoadScreenActivity on the PAYMENTS screen type with an
                                // empty payment type and navFrom set to AppUtils.fromUsp.
                                Intent intent = new Intent(getActivity(), LoadScreenActivity.class);
                                intent.putExtra(AppUtils.screenType, ScreenType.PAYMENTS);
                                intent.putExtra(AppUtils.paymentType, "");
                                intent.putExtra(AppUtils.navFrom, AppUtils.fromUsp);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Holds the row's image and title views, looked up once per inflated row.
         */
        class UspItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView titleView;

            public UspItemViewHolder(View row) {
                super(row);
                imageView = row.findViewById(R.id.usp_item_img);
                titleView = row.findViewById(R.id.usp_item_title);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears clicked each time the fragment resumes, for example after the screen opened by
        // help or continue is closed.
        clicked = false;
    }
}
