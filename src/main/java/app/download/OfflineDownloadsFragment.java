/*
 * Shows the user's offline downloads as a single-column list, lets the user select rows and delete
 * them, and keeps the progress of running downloads on screen. Loading starts in onCreate through
 * DownloadUtils.OfflineDownloadLoadTask. A fresh list reaching onDownloadsUpdated either replaces
 * the shared items list and rebuilds the adapter, or only copies download percentages into
 * matching rows. While a row is downloading, each bind posts refreshRunnable 1500 ms later, which
 * reloads the list and so repeats the cycle. The adapter, the select-all listener and DeleteTask
 * all read and write the same fragment state: items, selectedItems, selectedCount,
 * selectAllChecked, selectAllPending and pendingFullRefresh. When the navigation arguments mark an
 * up-next origin, the fragment runs read-only: it passes contentId to the load task and hides the
 * checkboxes, the delete action and the toolbar.
 */
package app.download;

import com.evberen.ott.utils.DateTimeUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CreatorHeaderListener;
import app.callbacks.DeleteProgressListener;
import app.callbacks.ItemClickListener;
import app.callbacks.OfflineCheckCallback;
import app.callbacks.ToolbarController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.FixedAspectRatioRelativeLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.User;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives download completion through onDownloadStatusChanged, which reloads the list and reports
 * the finished path to the SDK's media manager.
 */
public class OfflineDownloadsFragment extends Fragment implements DownloadUtils.DownloadStatusListener {
    ImageView logoImage;

    /**
     * selectedItemCountText shows the selection as "selected/total" followed by a localized word,
     * and is rewritten after every change to items or selectedItems.
     */
    TextView toolbarTitle, selectedItemCountText;

    /**
     * Inner, non-static adapter: it reads fragment fields such as readOnly, selectedItems,
     * selectedCount and handler directly, and its checkbox listener writes the selection back into
     * them.
     */
    public class OfflineDownloadAdapter extends RecyclerView.Adapter<OfflineDownloadsFragment.OfflineDownloadAdapter.ItemViewHolder> {
        class ItemViewHolder extends RecyclerView.ViewHolder {

            private View posterRoot;
            private ImageView poster;
            private TextView title, duration, contentSize, markerTag, markerBadge;
            private ProgressBar seekBar;
            private CheckBox checkbox;
            private TextView downloadingText;
            private FixedAspectRatioRelativeLayout thumbnailContainer;

            /**
             * Looks up the row views once per holder; in builds that are not portrait-only, the
             * thumbnail container gets the tablet poster width.
             */
            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                posterRoot = itemView.findViewById(R.id.poster_root);
                poster = itemView.findViewById(R.id.poster_image);
                title = itemView.findViewById(com.appsflyer.R.id.title);
                contentSize = itemView.findViewById(R.id.contentSize);
                duration = itemView.findViewById(R.id.contentDuration);
                markerTag = itemView.findViewById(R.id.marker_tag);
                markerBadge = itemView.findViewById(R.id.marker_badge);
                seekBar = itemView.findViewById(R.id.marker_seek);
                checkbox = itemView.findViewById(R.id.item_checkbox);
                downloadingText = itemView.findViewById(R.id.downloading_progress_text);
                Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
                title.setTypeface(typeface, Typeface.NORMAL);
                markerTag.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic));
                title.setTypeface(typeface, Typeface.NORMAL);
                thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
                if (!OTTApplication.isPortraitOnly) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailContainer.getLayoutParams();
                    layoutParams.width = (int) itemView.getContext().getResources().getDimension(R.dimen.offline_download_poster_width_tab);
                }
            }
        }

        /**
         * Raw list of OfflineDownloadData; setupAdapter hands in the fragment's own items list, so
         * rows the fragment adds or removes appear here after a notify call without any copy.
         */
        private List items;
        private Context context;

        private OnItemActionListener listener;

        /**
         * The list is kept by reference rather than copied, which is what lets onDownloadsUpdated
         * and DeleteTask change the rows in place.
         */
        OfflineDownloadAdapter(Context context, List list) {
            if (this.items != null) this.items.clear();
            this.items = list;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (this.items != null) return items.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Payload binds go to bindPartialItem, which falls back to the full bindItem path only
         * when the payload list is empty.
         */
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List payloads) {
            bindPartialItem(holder, position, payloads);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.offline_download_item, null));
        }

        /**
         * Must be set before the first tap on a row, because the poster click handler calls the
         * listener without a null check.
         */
        public void setListener(OnItemActionListener itemActionListener) {
            this.listener = itemActionListener;
        }

        /**
         * Full bind: it first hides the progress bar, expiry badge and downloading text so that
         * only this row's state decides which of them show. It then sets the poster, texts, expiry
         * badge, click handlers and checkbox state. The poster path is resolved through the media
         * catalog manager and falls back to default_poster when Glide fails to load it.
         */
        public void bindItem(@NonNull ItemViewHolder holder, int position) {
            OfflineDownloadData data = (OfflineDownloadData) items.get(position);
            holder.seekBar.setVisibility(View.GONE);
            holder.markerBadge.setVisibility(View.GONE);
            holder.downloadingText.setVisibility(View.GONE);

            // Read-only screens never show the checkbox, so no row can be selected there.
            if (readOnly) {
                holder.checkbox.setVisibility(View.GONE);
            } else {
                holder.checkbox.setVisibility(View.VISIBLE);
            }
            ((RequestBuilder) Glide.with(context)
                    .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(data.getImageUrl()))
                    .error(R.drawable.default_poster)).into(holder.poster);
            holder.title.setText(data.getTitle());
            // A blank or whitespace-only size or duration hides its view instead of leaving an
            // empty gap.
            if (!data.getContentSize().trim().isEmpty()) {
                holder.contentSize.setText(data.getContentSize());
                holder.contentSize.setVisibility(View.VISIBLE);
            } else holder.contentSize.setVisibility(View.GONE);
            if (!data.getContentDuration().trim().isEmpty()) {
                holder.duration.setText(data.getContentDuration());
                holder.duration.setVisibility(View.VISIBLE);
            } else holder.duration.setVisibility(View.GONE);
            // Running downloads show the downloading label with a percentage, and a parsed value
            // of zero or less is shown as queued instead. For example "42" gives the label plus
            // "42%" and "0" gives the label plus " Inqueue". A value that does not parse as a
            // number falls into the catch and is shown raw with "%".
            if (data.getDownloadInProgress()) {
                holder.downloadingText.setVisibility(View.VISIBLE);
                try {
                    double percentage = Double.parseDouble(data.getDownloadedPercentage());
                    if (percentage > 0) {
                        holder.downloadingText.setText(getResources().getString(R.string.downloading_text) + data.getDownloadedPercentage() + "%");
                    } else {
                        holder.downloadingText.setText(getResources().getString(R.string.downloading_text) + " Inqueue");
                    }
                } catch (Exception e) {
                    holder.downloadingText.setText(getResources().getString(R.string.downloading_text) + data.getDownloadedPercentage() + "%");
                }
                int _INTERVAL = 1500; // ms
                // Removing the pending callback before posting keeps a single reload scheduled
                // even when several downloading rows bind in the same pass. The reload then
                // rebinds and posts again, which polls every 1500 ms for as long as a row is
                // downloading.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, _INTERVAL);
            }
            // The holder is marked not recyclable, so the click and checkbox listeners set below,
            // which capture data and position, stay with this row.
            holder.setIsRecyclable(false);
            /** Shows the expiry badge when the downloaded content is about to expire **/
            long expiryTimeLeft = data.getExpiryTime() - System.currentTimeMillis();
            Logger2.log("SSA>>", "expiryTimeLeft::" + expiryTimeLeft + "ExpiryTagInHours::" + RemoteConfigLoader.offlineContentExpiryMillis);
            // The expiry badge applies only to finished downloads whose remaining time is below
            // the remote-configured threshold; already expired entries have a negative remaining
            // time and also pass. With a threshold of 86,400,000 and an expiry 3,599,000 ms away,
            // the value handed to formatDuration is 3,600,000 after the 1000 ms is added. The
            // badge stays hidden if the formatted text is blank.
            if (!data.getDownloadInProgress() && expiryTimeLeft < RemoteConfigLoader.offlineContentExpiryMillis) {
                long nDaysInMilliSeconds = 1000;
                expiryTimeLeft = expiryTimeLeft + nDaysInMilliSeconds;
                String formattedDuration = DateTimeUtils.formatDuration(expiryTimeLeft);
                if (formattedDuration.trim().length() > 0) {
                    holder.markerBadge.setVisibility(View.VISIBLE);
                    holder.markerBadge.setText(getResources().getString(R.string.expires_in_text) + " " + formattedDuration);
                }
            }

            // Once at least one row is selected on an editable screen, a tap toggles the checkbox,
            // which runs the checkbox listener below. Otherwise a tap opens the item with action
            // type "item", unless it is still downloading.
            holder.posterRoot.setOnClickListener(view -> {
                if (!readOnly && selectedCount > 0) {
                    holder.checkbox.setChecked(!holder.checkbox.isChecked());
                } else {
                    if (!data.getDownloadInProgress())
                        listener.onItemAction(data, position, "item");
                }
            });

            // A long press on an editable screen toggles the checkbox and consumes the event,
            // which is how the first row gets selected; in read-only mode the press is left
            // unhandled.
            holder.posterRoot.setOnLongClickListener(v -> {
                if (readOnly) {
                    return false;
                } else {
                    holder.checkbox.setChecked(!holder.checkbox.isChecked());
                    return true;
                }
            });
            if (selectAllChecked || deleteEnabled)
                holder.checkbox.setChecked(selectAllChecked);
            // The final checked state comes from selectedItems: a row counts as selected when its
            // path equals one in that list, ignoring case. Rebinding after a reload therefore
            // keeps selections even though the row objects are new.
            boolean isSelected = false;
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getPath().equalsIgnoreCase(((OfflineDownloadData) items.get(position)).getPath())) {
                    holder.checkbox.setChecked(true);
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                holder.checkbox.setChecked(false);
            }
            holder.checkbox.setButtonTintList(checkboxTint);
            // Checking adds the row unless its path is already present, and unchecking removes the
            // first entry with the same path. In both cases selectAllChecked becomes true exactly
            // when the selection is as long as the list, e.g. checking the third of three rows
            // makes it true.
            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    boolean isSelectedAlready = false;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (selectedItems.get(i).getPath().equalsIgnoreCase(((OfflineDownloadData) items.get(position)).getPath())) {
                            isSelectedAlready = true;
                            break;
                        }
                    }
                    if (!isSelectedAlready) {
                        selectedCount += 1;
                        selectedItems.add((OfflineDownloadData) items.get(position));
                        selectAllChecked = selectedItems.size() == items.size();
                    }
                } else {
                    if (selectedItems.size() > 0) {
                        int selectedIndex = -1;
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i).getPath().equalsIgnoreCase(((OfflineDownloadData) items.get(position)).getPath())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        if (selectedIndex > -1) {
                            selectedCount -= 1;
                            selectedItems.remove(selectedIndex);
                            selectAllChecked = selectedItems.size() == items.size();
                        }
                    }
                }
                selectAllPending = false;
                // selectedCount is reset to the list size, so it matches selectedItems whatever
                // the branches above changed.
                selectedCount = selectedItems.size();

                selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));
                // Keeps the select-all box in step with the rows. Setting selectAllPending before
                // unchecking the box tells selectAllListener to keep the remaining selection: with
                // four of four selected, unchecking one row leaves three selected instead of
                // clearing all.
                if (selectAllChecked && !selectAllCheckbox.isChecked()) {
                    selectAllCheckbox.setChecked(selectAllChecked);
                } else if (!selectAllChecked && selectAllCheckbox.isChecked()) {
                    selectAllPending = true;
                    selectAllCheckbox.setChecked(selectAllChecked);
                }
                // The periodic reload is paused while anything is selected and is scheduled again
                // 1500 ms after the selection becomes empty.
                if (selectedCount > 0) {
                    handler.removeCallbacks(refreshRunnable);
                } else {
                    int _INTERVAL = 1500; // ms
                    handler.postDelayed(refreshRunnable, _INTERVAL);
                }
                refreshDeleteIcon();
            });
        }

        /**
         * Handles the "partial_update" payload that onDownloadsUpdated sends. Only the downloading
         * text changes, always in the percentage form without the queued case, and the reload is
         * scheduled again. Rows that are no longer downloading are left untouched by a payload
         * bind.
         */
        public void bindPartialItem(@NonNull ItemViewHolder holder, int position, @NonNull List payloads) {
            if (!payloads.isEmpty()) {
                OfflineDownloadData data = (OfflineDownloadData) items.get(position);
                if (data.getDownloadInProgress()) {
                    holder.downloadingText.setVisibility(View.VISIBLE);
                    holder.downloadingText.setText(getResources().getString(R.string.downloading_text) + data.getDownloadedPercentage() + "%");
                    int _INTERVAL = 1500; // ms
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, _INTERVAL);
                }
            } else {
                // RecyclerView's default payload bind forwards to onBindViewHolder(holder,
                // position), and so to the full bindItem.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * Interface for handling item clicks/actions.
     */
    public interface OnItemActionListener {
        /**
         * when item clicked
         *
         * @param data     contains item data
         * @param position contains item position
         * @param type     contains string type that represents which part of item clicked
         */
        void onItemAction(OfflineDownloadData data, int position, String type);
    }

    ImageView emptyImage, deleteIcon;
    private TextView errorTitle, errorSubtitle, errorRetry;
    private RelativeLayout bgImageLayout, errorLayout;
    LinearLayout deleteLayout;
    private ProgressBar progressBar;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * The rows on screen. The adapter holds this same list, onDownloadsUpdated replaces its
     * contents and DeleteTask removes entries through handler posts.
     */
    private ArrayList<OfflineDownloadData> items = new ArrayList<OfflineDownloadData>();
    /**
     * Rows chosen for deletion, matched to list rows by path ignoring case; emptied when
     * select-all is cleared and after every delete run.
     */
    private ArrayList<OfflineDownloadData> selectedItems = new ArrayList<OfflineDownloadData>();
    /**
     * Set once in onCreate from the navigation arguments; it hides the checkboxes, the delete menu
     * item, the toolbar and the selection count.
     */
    private boolean readOnly = false;
    /**
     * True when every row is selected; the adapter's checkbox listener recomputes it and
     * selectAllListener copies the box state into it.
     */
    private boolean selectAllChecked = false;
    private CheckBox selectAllCheckbox;
    /**
     * Starts true, becomes false when select-all is checked and becomes true again when it is
     * cleared.
     */
    private boolean deleteEnabled = true;
    /**
     * Set just before the adapter unchecks the select-all box because of a single row, so
     * selectAllListener does not clear the whole selection; reset after each handled uncheck.
     */
    private boolean selectAllPending = false;
    private RelativeLayout selectedItemCountLayout;
    /**
     * Percentage shown in the delete progress dialog, running from 0 in onPreExecute up to 100.
     */
    private int progress = 0;
    /**
     * Selection size; the listeners keep it equal to selectedItems.size() and DeleteTask counts it
     * down while files are removed.
     */
    private int selectedCount = 0;
    ColorStateList checkboxTint;
    /**
     * Target path from the arguments, given to the load task only in read-only mode.
     */
    private String contentId;
    /**
     * Download tracker from the application; DeleteTask fetches it again if it is still null.
     */
    private DownloadTracker downloadManager;
    private ProgressDialog progressDialog;
    private String userId = "";
    /**
     * Holds a selected item reported as currently playing; it is dropped from selectedItems before
     * the batch delete is confirmed.
     */
    private OfflineDownloadData selectedItem;
    /**
     * Titles of the items to delete, each followed by a comma, built up by the playing-content
     * checks.
     */
    private String deleteNames = "";
    /**
     * Controls whether tapping a row opens it; only showDownloadList changes it, and only for one
     * operator.
     */
    boolean subscribed = true;

    /**
     * Keeps the activity as ToolbarController when it implements that interface. Otherwise the
     * cast fails, the exception is ignored and host stays null, which later hides the app bar in
     * onResume and skips clearing the title in onDetach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            host = (ToolbarController) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private ToolbarController host;

    /**
     * Reads the navigation arguments and starts the first load. A missing navComingFrom value
     * makes getString return null and the comparison throw, and the catch turns that into an
     * editable screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            try {
                if (arguments.getString(AppUtils.navComingFrom).equalsIgnoreCase(AppUtils.navComingFromUpNext)) {
                    readOnly = true;
                }
            } catch (Exception e) {
                readOnly = false;
            }
            try {
                contentId = arguments.getString(AppUtils.navTargetPath);
            } catch (Exception e) {
                contentId = "";
            }
        }
        // The logged-in user's id is stored as text and stays empty when nobody is signed in.
        User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        if (user != null) {
            userId = "" + user.getUserId();
        }

        // Editable screens start the load with an empty id and false; read-only screens pass
        // contentId and true.
        if (!readOnly) {
            new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
        } else {
            new DownloadUtils.OfflineDownloadLoadTask(this, contentId, true, getActivity()).execute();
        }

    }


    private CreatorHeaderListener searchCallback;

    /**
     * Replaces any existing menu items with the offline download menu and hides its delete entry
     * in read-only mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() != null) {
            menu.clear();
            inflater.inflate(R.menu.offline_download_menu, menu);
            MenuItem deleteItem = menu.findItem(R.id.delete_icon);
            if (readOnly) {
                deleteItem.setVisible(false);
            } else {
                deleteItem.setVisible(true);
            }

        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout, wires the toolbar, select-all box, delete button and list, and sets the
     * title. Inside the main activity, and only on editable screens, the host's top bar is
     * adjusted: two operators hide the collapsing top menu and all others get updateToolBar with
     * false flags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.grid_fragment_offline, container, false);
        appBarLayout = root.findViewById(R.id.appBarLayout);
        toolbar = root.findViewById(R.id.toolBarLayout);
        if (requireActivity() instanceof MainActivity && !readOnly) {
            if (AppConstants.operatorName.equalsIgnoreCase("chaupal") ||
                    AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                ((MainActivity) requireActivity()).visibleCollapsingTopMenu(false);
            } else {
                ((MainActivity) requireActivity()).updateToolBar(false, "", false, null);
            }
        }
        logoImage = root.findViewById(R.id.toolbar_logo);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        deleteIcon = root.findViewById(R.id.delete_icon);
        deleteLayout = root.findViewById(R.id.delete_lay);
        View deletetext = root.findViewById(R.id.delete_tv);
        // The delete text view is hidden; deletion is started by clicking deleteLayout.
        deletetext.setVisibility(View.GONE);
        selectedItemCountLayout = root.findViewById(R.id.selected_item_count_layout);
        bgImageLayout = root.findViewById(R.id.bg_image_lay);
        selectedItemCountText = root.findViewById(R.id.selected_item_count);
        selectAllCheckbox = root.findViewById(R.id.selectAll_checkbox);
        recyclerView = root.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = root.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        errorLayout = root.findViewById(R.id.errorLayout);
        emptyImage = root.findViewById(R.id.imageView);
        errorTitle = root.findViewById(R.id.errortitle);
        errorSubtitle = root.findViewById(R.id.errorsubtitle);
        errorRetry = root.findViewById(R.id.errorretry);
        AnalyticsHelper.getInstance().setScreenName("Offline Download");

        // The checked state is listed first because a ColorStateList uses the first state set that
        // matches; the second entry covers every unchecked state. The same tint is applied to each
        // row checkbox in bindItem.
        int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.rm_theme_color),
                ContextCompat.getColor(getContext(), R.color.checkbox_unselected)};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},  // Checked state
                new int[]{-android.R.attr.state_checked} // Unchecked state
        };
        checkboxTint = new ColorStateList(states, colors);
        selectAllCheckbox.setButtonTintList(checkboxTint);
        FragmentActivity activity = getActivity();
        // One span, so the grid lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing), getResources().getDimensionPixelSize(R.dimen.card_spacing_top), false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        downloadManager = OTTApplication.getInstance().getDownloadTracker();
        BaseBundle args = getArguments();
        String screenTitle;
        // A screenTitle argument overrides the default downloads title.
        if (args != null && args.containsKey(AppUtils.screenTitle)) {
            screenTitle = args.getString(AppUtils.screenTitle);
        } else {
            screenTitle = getActivity().getResources().getString(R.string.my_downloads);
        }
        setToolbarTitle(screenTitle);
        // Both the select-all box and the delete button are wired here, before any rows exist;
        // deleteSelectedItems shows a toast while nothing is selected.
        selectAllCheckbox.setOnCheckedChangeListener(selectAllListener);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedItems();
            }
        });
        return root;
    }

    /**
     * Asks for confirmation and deletes the selected items that are not playing.
     */
    private void deleteSelectedItems() {
        // Needs both a non-empty selection and a positive count; otherwise only a toast appears.
        // Each selected item is checked against the playing content through MainActivity, and
        // deleteNames is read right after the loop, so only results delivered before that point
        // count. A single selected item that is playing gets a toast and no dialog, because
        // deleteNames stays empty.
        if (selectedItems.size() >= 1 && selectedCount >= 1) {
            deleteNames = "";
            selectedItem = null;
            for (OfflineDownloadData data : selectedItems) {
                if (getActivity() != null) {


                    ((MainActivity) getActivity()).checkPlayingSameContent(data.getPath(), new OfflineCheckCallback() {
                        @Override
                        public void onChecked(boolean isPlaying) {
                            if (isPlaying && selectedItems.size() == 1) {
                                selectedItem = data;
                                Toast.makeText(getActivity(), getResources().getString(R.string.cant_delete_the_files_while_playing), Toast.LENGTH_SHORT).show();
                            } else if (!isPlaying) {
                                deleteNames = deleteNames + (data.getTitle() + ",");
                            } else {
                                selectedItem = data;
                            }
                        }
                    });
                }
            }
            if(deleteNames.trim().length()>0) {
                // When no item was reported playing, selectedItem is null and removing it leaves
                // the selection as it is.
                selectedItems.remove(selectedItem);
                HashMap<String, String> map = new HashMap<>();
                map.put("title", getResources().getString(R.string.delete_the_download_items_message));
                // The trailing comma is cut off, so "A,B," is shown as "A,B".
                map.put("message", deleteNames.substring(0, deleteNames.length() - 1));
                NavigationUtils.showDialog(getActivity(), DialogType.OFFLINE_DELETE_DIALOG, map, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isChecked, int itemPosition, int type) {
                    }

                    @Override
                    public void itemClicked(boolean isChecked, int buttonPosition, HashMap objectMap) {
                        // The delete event is tracked for any dialog button. Deletion itself
                        // starts only for button position 1, using the no-argument DeleteTask that
                        // works on selectedItems.
                        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.DOWNLOAD_DELETE_EVENT, AnalyticsHelper.getInstance().statusParams("-1"));
                        if (buttonPosition == 1) {
                            progressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMessage(getResources().getString(R.string.deleting_inprogress_message));
                            new DeleteTask().execute();
                            progressDialog.show();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.files_to_delete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops the pending reload so refreshRunnable does not start a load after the fragment is
     * gone, then empties the rows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        items.clear();
    }

    /**
     * True when `newList` has the same rows, in the same order and download states, as `items`.
     */
    private boolean sameRows(List newList) {
        // Paths are compared ignoring case and download flags with XOR, so a row that just
        // finished downloading counts as a change. For example [a(downloading), b] against
        // [A(downloading), b] matches, while [a(downloading), b] against [a, b] does not.
        if (items.size() != newList.size()) return false;
        for (int i = 0; i < items.size(); i++) {
            OfflineDownloadData data = (OfflineDownloadData) newList.get(i);
            if (!items.get(i).getPath().equalsIgnoreCase(data.getPath())
                    || (items.get(i).getDownloadInProgress() ^ data.getDownloadInProgress())) return false;
        }
        return true;
    }

    /**
     * Find the first downloading content and return its position for scheduled UI update .
     */
    private int findFirstDownloading(List list) {
        // Only rows that are downloading with a parsed percentage above zero count, so queued rows
        // at 0 are skipped. For [done, downloading "0", downloading "35"] the result is 2. A
        // percentage that does not parse stops the scan and returns -1.
        int index = -1;
        try {
            for (int i = 0; i < list.size(); i++) {
                OfflineDownloadData data = (OfflineDownloadData) list.get(i);
                if (data.getDownloadInProgress()) {
                    double percentage = Double.parseDouble(data.getDownloadedPercentage());
                    if (percentage > 0) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {

        }
        return index;
    }

    /**
     * Check if full or partial update is required then refresh the list accordingly.
     */
    public void onDownloadsUpdated(List newList) {
        // A full refresh happens when the list is empty, nothing is actively downloading, a
        // delete set `pendingFullRefresh`, or the rows or their download states changed.
        // Otherwise each downloading row's percentage is copied.
        try {
            boolean performFullRefresh = false;
            // The index is only compared with -1, so a list whose downloads are all queued or
            // unparsable always takes the full refresh path.
            int pos = findFirstDownloading(newList);
            if (items.isEmpty() || pos == -1 || pendingFullRefresh || !sameRows(newList)) {
                pendingFullRefresh = false;
                items.clear();
                items.addAll(newList);
                performFullRefresh = true;
                // Before the adapter exists this call does nothing; the rows appear once
                // showDownloadList below creates the adapter.
                notifyAdapterChanged();
            } else {
                // Otherwise, update the percentage of each downloading item. `items` and
                // `newList` line up by index, as checked by `sameRows`.
                for (int i = 0; i < items.size(); i++) {
                    OfflineDownloadData data = (OfflineDownloadData) newList.get(i);
                    if (data.getDownloadInProgress()) {
                        items.get(i).setDownloadedPercentage(data.getDownloadedPercentage());
                        // The payload makes RecyclerView call bindPartialItem, so only the
                        // progress text of that row is redrawn.
                        adapter.notifyItemChanged(i, "partial_update");
                    }
                }
            }

            // The surrounding try ends in an empty catch, so any failure here leaves the screen as
            // it was last drawn.
            selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));

            if (items.isEmpty()) {
                // An empty list hides the delete button and shows the empty-state panel.
                deleteLayout.setVisibility(View.GONE);
                showEmptyState();
            } else {
                if (!readOnly) {
                    selectedItemCountLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }

                // Each full refresh with rows calls showDownloadList, which builds and sets a
                // fresh adapter on the same items list.
                if (!items.isEmpty() && performFullRefresh) {
                    showDownloadList();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the delete menu action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete menu item is handled here; it runs the same confirmation flow as the
        // delete button.
        int id = item.getItemId();
        if (id != R.id.delete_icon) {
            return super.onOptionsItemSelected(item);
        }
        deleteSelectedItems();
        return true;
    }

    /**
     * The host activity is cast to CreatorHeaderListener whenever one is attached, and
     * onDestroyView calls isSearchExit on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null)
            searchCallback = (CreatorHeaderListener) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchCallback != null)
            searchCallback.isSearchExit();
    }

    /**
     * Clears the host title on editable screens when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (host != null && !readOnly)
            host.setTitle("");
    }

    /**
     * On each resume it sets the list's bottom padding for a banner ad or the bottom bar and shows
     * or hides the app bar. It also refreshes the count text, reloads once after a sign-in and
     * re-attaches the scroll listener.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            int margin = (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding);
            // The banner-ad padding takes precedence over the bottom-bar padding; with neither
            // visible the padding is left as it was.
            if (((MainActivity) getActivity()).isBannerAdsVisible()) {
                recyclerView.setPadding(margin, margin, margin, (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
            } else if (((MainActivity) requireActivity()).isBottomBarVisible()) {
                recyclerView.setPadding(margin, margin, margin, (int) requireActivity().getResources().getDimension(AppConfig.useLargeBottomMargin ? R.dimen.margin_68 : R.dimen.tab_height));
            }
        }

        // The app bar shows only with a ToolbarController host on an editable screen, and is
        // hidden again while the empty-state panel is visible.
        if (host != null && !readOnly) {
            if (appBarLayout != null)
                appBarLayout.setVisibility(View.VISIBLE);
        } else {
            selectedItemCountLayout.setVisibility(View.GONE);
            if (appBarLayout != null)
                appBarLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
            if (appBarLayout != null)
                appBarLayout.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).enableToolBarLogo(false, "");
        selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));
        if (!readOnly) {
            // debugMode is set by the sign-in button of the empty state; the first resume after
            // that clears it and reloads the list once.
            if (RemoteConfigLoader.debugMode) {
                RemoteConfigLoader.debugMode = false;
                new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
            }
        }

        // Clearing first keeps repeated resumes from stacking scroll listeners. When the option is
        // enabled, a vertical move of more than 10 pixels down hides the bottom bar and more than
        // 10 up shows it.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (AppConfig.hideBottomBarOnScroll) {
                    if (dy > 10) {
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).hideBottomBar();
                    } else if (dy < -10) {
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).displayBottomBar();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Only a successful status does anything: a toast, a list reload and an update call to the
     * media manager with a JSON object holding "path". The SDK's reply is not used and failures
     * are ignored.
     */
    @Override
    public void onDownloadStatusChanged(boolean status, boolean isPathUpdated, String targetPath) {
        if (status) {
            try {
                Toast.makeText(getActivity(), "Content downloaded successfully", Toast.LENGTH_SHORT).show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("path", targetPath);
                loadDownloads();
                OttSDK.getInstance().getMediaManager().updateOfflineDownload(jsonObject, new MediaCatalogManager.MediaCatalogCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        String response = (String) o;
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Read-only screens hide the whole toolbar and skip the title; otherwise the logo acts as a
     * back button.
     */
    public void setToolbarTitle(String title) {
        if (readOnly) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        toolbarTitle.setText(title);
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Confirms and deletes a single item by path and position. The progress dialog is prepared up
     * front as not cancelable and is shown only after the Delete button has started DeleteTask.
     */
    protected void confirmDeleteItem(final String name, final String path, final int position, final Uri uri) {
        progressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);

        String message = getResources().getString(R.string.do_you_want_to_delete_message) + name + getResources().getString(R.string.from_offline_dowload_list_text);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.deleting_inprogress_message));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setPositiveButton(Html.fromHtml("<font color='#9ea2ac'>Delete</font>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        new DeleteTask(uri, name, path, position).execute();
                        dialog.dismiss();
                        progressDialog.show();
                    }
                }).setNegativeButton(Html.fromHtml("<font color='#9ea2ac'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        progressDialog.setCancelable(false);

        builder.create();
        builder.show();
    }

    /**
     * Starts the same load as onCreate for the current mode. refreshRunnable, the delete task and
     * completed downloads call it, and exceptions while starting are ignored.
     */
    public void loadDownloads() {
        try {
            if (!readOnly) {
                new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
            } else {
                new DownloadUtils.OfflineDownloadLoadTask(this, contentId, true, getActivity()).execute();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes either one item (the four-argument constructor) or the whole selection (no
     * arguments), publishing 0 to 100 to progressDialog. List edits are posted to handler so that
     * items and the adapter change on the handler's thread, not the background one.
     */
    private class DeleteTask extends AsyncTask<String, Integer, String> {

        private String path, name;
        private Uri uri;
        private Activity activity;
        private int position;

        /**
         * Captures the activity now so onPostExecute can still call updateMyDownloads on it.
         */
        @SuppressLint("NewApi")
        private DeleteTask(Uri uri, String name, String path, int position) {
            this.uri = uri;
            this.name = name;
            this.path = path;
            this.position = position;
            this.activity = getActivity();
        }

        @SuppressLint("NewApi")
        private DeleteTask() {
            this.activity = getActivity();
        }

        /**
         * Resets the progress left over from the previous run.
         */
        @Override
        protected void onPreExecute() {
            progress = 0;
        }


        @Override
        protected String doInBackground(String... params) {

            // Called for each deleted entry; only successful deletions update the list or the
            // progress.
            DeleteProgressListener deleteProgressListener = new DeleteProgressListener() {
                @Override
                public void onDeleted(String uniqueID, boolean deletionSuccess, int pos, OfflineDownloadData offlineDownloadData) {
                    if (deletionSuccess) {
                        // Batch mode (position -1 with data) removes the entry by object. Each
                        // deletion except the last adds 100 / selectedItems.size() in integer
                        // division. With three selected that gives 33, 66 and then a final 100;
                        // with four it gives 25, 50, 75 and 100.
                        if (pos == -1 && offlineDownloadData != null) {
                            handler.post(() -> {
                                items.remove(offlineDownloadData);
                                notifyAdapterChanged();
                            });
                            if ((selectedCount - 1) > 0 && progress < 100) {
                                try {
                                    selectedCount -= 1;
                                    progress += 100 / selectedItems.size();
                                    publishProgress(progress);
                                    Thread.sleep(25);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    publishProgress(100);
                                    Thread.sleep(25);

                                    NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                                    if (manager != null) {
                                        // Cancels the notification posted under id 2 once the last
                                        // item is gone.
                                        manager.cancel(2);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Single-item mode removes by index, then steps the dialog from its
                            // current value to 100 in steps of 10, 25 ms apart.
                            handler.post(() -> {
                                items.remove(pos);
                                notifyAdapterChanged();
                            });
                            while (progress < 100) {
                                try {
                                    progress += 10;
                                    publishProgress(progress);
                                    Thread.sleep(25);
                                } catch (Exception e) {

                                }
                            }
                            try {
                                NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                                if (manager != null) {
                                    manager.cancel(2);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            };

            // Nothing is deleted once the fragment has no activity.
            if (getActivity() != null) {
                OTTApplication application = OTTApplication.getInstance();
                if (downloadManager == null) {
                    downloadManager = application.getDownloadTracker();
                }
                // The size is read once before the loop. Each selected item is removed from the
                // download tracker first. pendingFullRefresh then makes the next
                // onDownloadsUpdated rebuild the list instead of patching percentages.
                int selectedSize = selectedItems.size();
                if (selectedSize > 0) {
                    for (int i = 0; i < selectedSize; i++) {
                        OfflineDownloadData selected = selectedItems.get(i);
                        downloadManager.removeDownload(selected);
                        pendingFullRefresh = true;
                        DownloadUtils.deleteOfflineDownload(application, selected.getPath(), -1, selected, deleteProgressListener);
                    }
                } else {
                    // Without a selection the task works on the path and position given to the
                    // four-argument constructor.
                    DownloadUtils.deleteOfflineDownload(application, path, position, null, deleteProgressListener);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress call and moves the dialog's bar.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setProgress(progress[0]);
        }

        /**
         * With no activity left, only the selection is reset and the dialog closed. Otherwise the
         * empty state or the count bar is shown and the list is reloaded. The selection is reset,
         * the select-all box is unchecked and the main activity refreshes its downloads view.
         */
        @Override
        protected void onPostExecute(String result) {
            if (getActivity() == null) {
                selectedCount = 0;
                selectedItems.clear();
                progressDialog.dismiss();
                return;
            }
            if (items.size() <= 0) {
                deleteLayout.setVisibility(View.GONE);
                showEmptyState();
            } else {
                selectedItemCountLayout.setVisibility(View.VISIBLE);
            }
            loadDownloads();
            selectedCount = 0;
            selectedItems.clear();
            refreshDeleteIcon();
            selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));
            // If the box was checked, unchecking it runs selectAllListener, which rebinds the
            // rows.
            selectAllCheckbox.setChecked(false);
            if (activity != null) {
                ((MainActivity) activity).updateMyDownloads();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Null until showDownloadList calls setupAdapter, and replaced on every full refresh.
     */
    private OfflineDownloadAdapter adapter;

    /**
     * Does nothing while no adapter has been created yet.
     */
    private void notifyAdapterChanged() {
        RecyclerView.Adapter currentAdapter = adapter;
        if (currentAdapter != null)
            currentAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the delete icon based on the selected count.
     */
    private void refreshDeleteIcon() {
        // Sets the delete icon drawable after each selection change.
        if (selectedCount > 0) {
            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_delete_icon));
        } else {
            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_delete_icon));
        }
    }

    /**
     * Reloads the downloads list.
     */
    private Runnable refreshRunnable = new Runnable() {
        // Row binds post this with a 1500 ms delay. Each run reloads the list, and the binds that
        // follow post it again while a download is running.
        @Override
        public void run() {
            loadDownloads();
        }
    };
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Setup the click and action listeners on the adapter .
     */
    private void setupAdapter() {
        // Builds a new adapter over items and sets it on the list. Action "item" opens the content
        // only while subscribed, after logging the screen event and setting the player source. Any
        // other action checks playback first and asks to confirm a single delete only when the
        // item is not playing.
        adapter = new OfflineDownloadAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemActionListener() {

            @Override
            public void onItemAction(OfflineDownloadData data, int position, String type) {
                if (type.equalsIgnoreCase("item")) {
                    if (subscribed) {
                        sendScreenAnalytics(data);
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.setPlayerScreenSource(AnalyticsTracker.SOURCE_MY_DOWNLOADS);
                        mainActivity.goToDetail(data);
                    } else {
                        Toast.makeText(OTTApplication.appContext, "" + getResources().getString(R.string.dont_have_subscription), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    FragmentActivity mActivity = getActivity();
                    if (mActivity != null) {
                        ((MainActivity) mActivity).checkPlayingSameContent(data.getPath(), new OfflineCheckCallback() {
                            @Override
                            public void onChecked(boolean isPlaying) {
                                if (isPlaying) {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.cant_delete_the_files_while_playing), Toast.LENGTH_SHORT).show();
                                } else {
                                    confirmDeleteItem(data.getTitle(), data.getPath(), position, Uri.parse(data.getTargetPath()));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Send the click events to analytics.
     *
     * @param obj Content Info/Data.
     */
    private void sendScreenAnalytics(Object obj) {
        // A NullPointerException from the analytics tracker is ignored, so a failed event does not
        // stop the navigation that follows.
        try {
            AnalyticsTracker.getInstance().logEvent(ScreenType.MYDOWNLOADS, null, obj,
                    null, AnalyticsTracker.SOURCE_MY_DOWNLOADS, AnalyticsTracker.SOURCE_MY_DOWNLOADS);
        } catch (NullPointerException e) {
        }
    }

    /**
     * To determine the visibility and details to show the empty state string for downloads if there is no items .
     */
    public void showEmptyState() {

        // Shows the empty-state panel and hides the list. Signed-in users get the empty text and a
        // go-home button; others get a sign-in prompt and button. For two operators the title
        // stays visible with the subtitle variant; for all others the title is hidden and the
        // subtitle carries the empty text.
        selectedItemCountLayout.setVisibility(View.GONE);
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.downloads));
        SdkProvider.Companion accessor = SdkProvider.accessor;

        if (accessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null
        ) {
            errorTitle.setText(getActivity().getResources().getString(R.string.empty_download_page_text));
            errorRetry.setText(getActivity().getResources().getString(R.string.go_home));
        } else {
            errorTitle.setText(getActivity().getResources().getString(R.string.Please_sign_in_to_view_your_downloads));
            errorRetry.setText(getActivity().getResources().getString(R.string.signin));
        }
        if (!AppConstants.operatorName.equalsIgnoreCase("chaupal") &&
                !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
            errorTitle.setVisibility(View.GONE);
            errorSubtitle.setText(requireActivity().getResources().getString(R.string.empty_download_page_text));
        } else {
            errorSubtitle.setText(requireActivity().getResources().getString(R.string.empty_download_page_subtitle));
        }
        recyclerView.setVisibility(View.GONE);
        errorSubtitle.setVisibility(View.VISIBLE);
        errorRetry.setVisibility(View.VISIBLE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action is chosen by comparing its text with the sign-in string.
                // Sign-in sets debugMode so the next onResume reloads; the other action goes back
                // to the guide only when a network is available.
                if (errorRetry.getText().equals(getActivity().getResources().getString(R.string.signin))) {
                    RemoteConfigLoader.debugMode = true;
                    ((MainActivity) getActivity()).launchSigninPage(false, -1);
                } else {
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                        } else {
                            ((MainActivity) getActivity()).backToGuide();
                        }
                    }
                }
            }
        });

    }

    /**
     * Handle the banner orientation for portrait and landscape mode
     */
    public void adjustBannerHeight() {
        // Chooses the banner height from the orientation at the moment of the call.
        ViewGroup.LayoutParams bannerLayoutParams = bgImageLayout.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bannerLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.margin_100);
            bgImageLayout.setLayoutParams(bannerLayoutParams);
        } else {
            bannerLayoutParams.height = (int) getResources().getDimension(R.dimen.margin_202);
            bgImageLayout.setLayoutParams(bannerLayoutParams);
        }
    }

    /**
     * Based on the downloads items are available then show the downloads list and download items.
     */
    private void showDownloadList() {
        // For one operator the subscription comes from the user's packages: no packages while rows
        // exist clears it, and any package sets it. Other operators keep the default true. The
        // list is then shown, the count bar shows on editable screens, the banner shows only for
        // one operator on editable screens, and a new adapter is set.
        User user = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        if (user != null && AppConstants.operatorName.equalsIgnoreCase("vodafonefiji")) {

            int userPackageSize = user.getPackages().size();
            if (userPackageSize == 0) {
                if (items != null && items.size() > 0) {
                    subscribed = false;
                }
            }
            if (userPackageSize > 0) {
                subscribed = true;
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        selectedItemCountLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        if (AppConstants.operatorName.equalsIgnoreCase("chaupal")) {
            bgImageLayout.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        } else {
            bgImageLayout.setVisibility(View.GONE);
        }
        setupAdapter();

    }

    /**
     * Set by DeleteTask for each removed item and cleared by the next onDownloadsUpdated, which
     * then replaces all rows.
     */
    private boolean pendingFullRefresh = false;

    /**
     * Selects or clears all items when the select-all checkbox changes.
     */
    private CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        // Checking selects every row and rebinds. Unchecking clears the selection unless
        // selectAllPending shows the uncheck came from a single row, in which case the remaining
        // selection stays. With four rows, checking gives 4/4 and unchecking the box directly
        // gives 0/4.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectAllChecked = isChecked;
            if (isChecked) {
                deleteEnabled = false;
                selectedItems.clear();
                selectedItems.addAll(items);
                selectedCount = items.size();
                selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                if (!selectAllPending) {
                    deleteEnabled = true;
                    selectedItems.clear();
                    selectedCount = 0;

                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    selectedItemCountText.setText(selectedCount + "/" + items.size() + " " + getActivity().getResources().getString(R.string.selected_text));
                }
            }
            refreshDeleteIcon();
            if (!isChecked) {
                selectAllPending = isChecked;
            }
        }
    };

}
