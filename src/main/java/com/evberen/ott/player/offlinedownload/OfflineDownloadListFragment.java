/*
 * Lists the user's offline downloads in a one-column list, opens an item's detail on tap and lets
 * the user select items by checkbox, long press or select-all and delete them. Loading is done by
 * DownloadUtils.OfflineDownloadLoadTask, which is given this fragment. updateOfflineList takes a
 * loaded list, refills contentItems, switches between list and empty state and, through
 * verifySubscription and setAdapterData, builds a new adapter over that same list. Selection state
 * is kept in fragment fields that the select-all listener, every row's checkbox listener and the
 * StartDeleteItem task all read and write. In UpNext mode (isComingFrom) loading is scoped to
 * code, and checkboxes, the count bar and the delete menu item are hidden.
 */
package com.evberen.ott.player.offlinedownload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;
import com.evberen.ott.interfaces.OfflineItemDeleteCallbacks;
import app.callbacks.CreatorHeaderListener;
import app.download.DownloadTracker;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Also receives download completion through onDownloadStatusChanged, since it passes itself as the
 * listener to DownloadUtils.
 */
public class OfflineDownloadListFragment extends Fragment implements DownloadUtils.DownloadStatusListener  {
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter by reference, not copied, so clearing and refilling it followed by
     * notifyDataSetChanged updates the visible rows.
     */
    private ArrayList<OfflineDownloadData> contentItems = new ArrayList<OfflineDownloadData>();
    /**
     * Items checked for deletion. The adapter matches entries by getPath ignoring case, and
     * StartDeleteItem works through this list in order.
     */
    private ArrayList<OfflineDownloadData> selectedItems = new ArrayList<OfflineDownloadData>();
    private MyRecyclerViewAdapter adapter;
    private ProgressBar mProgressBar;
    /**
     * True only when the NAV_COMING_FROM argument equals NAV_COMING_UpNext ignoring case; it
     * switches the screen to a scoped, selection-free mode.
     */
    private boolean isComingFrom = false;
    private RelativeLayout errorLayout;
    private DownloadTracker downloadTracker;
    Toolbar toolbar;
    TextView selectedItemCountText;
    TextView toolbarTitle;
    ImageView toolbarLogo;
    ImageView deleteIcon;
    private ProgressDialog mProgressDialog;
    /**
     * NAV_TARGET_PATH argument, passed to the load task in UpNext mode; an exception while reading
     * it leaves it empty.
     */
    private String code;
    ImageView errorImageView;
    private TextView errorTitle;
    private TextView errorSubT;
    private TextView errorRetry;
    private RelativeLayout selected_item_count_layout;
    private CreatorHeaderListener searchCallback;
    /**
     * isSelectAll mirrors whether every row is selected. isClearAll is true until select-all is
     * first checked and set back to true when it is cleared by the user.
     */
    private boolean isSelectAll = false;
    private boolean isClearAll = true;
    /**
     * Set by a row listener just before it unchecks select-all, so that the select-all listener
     * keeps the rows still selected instead of clearing them all.
     */
    private boolean isItemSelect = false;
    private CheckBox selectAllCheckbox;
    /**
     * Delete progress from 0 to 100, shared by the task's callback and reset in onPreExecute
     * before each run.
     */
    private int mProgressStatus = 0;
    /**
     * Count of checked rows; each row change resets it to selectedItems.size(), and a finished
     * delete resets it to 0.
     */
    private int selectedItemCount = 0;
    private ToolbarController mFragmentHost;
    private String userId = "";
    /**
     * Titles of the selected items that are not playing, each followed by a comma, used as the
     * confirm dialog message.
     */
    private String SelectedFilesNames = "";
    private OfflineDownloadData currentPlayingObj;
    /**
     * Cleared by verifySubscription when the user has no packages and the list is not empty; a tap
     * then shows a toast instead of opening the item.
     */
    boolean itemClickable = true;

    AppBarLayout appBarLayout;
    ColorStateList colorStateList;

    private CompoundButton.OnCheckedChangeListener mcheckChangedSelectAll = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // isSelectAll follows the box before any branch runs, so rows bound next see the new
            // state.
            isSelectAll = isChecked;
            if (isChecked) {
                isClearAll = false;
                // Replaces the selection rather than appending, so rows already checked are not
                // counted twice; with 2 of 5 checked, checking gives 5/5.
                selectedItems.clear();
                selectedItems.addAll(contentItems);
                selectedItemCount = contentItems.size();
                selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
                if (adapter!=null)
                adapter.notifyDataSetChanged();
            } else if(!isItemSelect) {
                isClearAll = true;
                selectedItems.clear();
                selectedItemCount = 0;
                if (adapter!=null)
                adapter.notifyDataSetChanged();
                selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
            }
            updateDeleteIcon();
            // Reset after every uncheck so the next uncheck by the user clears the whole selection
            // again.
            if (!isChecked) {
                isItemSelect = isChecked;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                // A missing argument makes getString return null, and the call on it throws; the
                // catch turns that into normal mode.
                if (bundle.getString(NavigationConstants.NAV_COMING_FROM).equalsIgnoreCase(NavigationConstants.NAV_COMING_UpNext)) {
                    isComingFrom = true;
                }
            } catch (Exception e) {
                isComingFrom = false;
            }
            try {
                code = bundle.getString(NavigationConstants.NAV_TARGET_PATH);
            } catch (Exception e) {
                code = "";
            }
        }
        // userId keeps the logged user's id as text, or stays empty when nobody is logged in.
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (user != null) {
            userId = user.getUserId() + "";
        }
        // The first load starts here, before any view exists; the UpNext load is scoped to code
        // and passes true.
        if (!isComingFrom) {
            new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
        } else {
            new DownloadUtils.OfflineDownloadLoadTask(this, code, true, getActivity()).execute();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_fragment_offline, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        toolbar = view.findViewById(R.id.toolBarLayout);
        // The host's own toolbar is reset only outside UpNext.
        if (getActivity() instanceof MainActivity && !isComingFrom) {
            ((MainActivity) getActivity()).updateToolBar(false,"",false,null);
        }
        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        deleteIcon = view.findViewById(R.id.delete_icon);
        selected_item_count_layout = view.findViewById(R.id.selected_item_count_layout);
        selectedItemCountText = view.findViewById(R.id.selected_item_count);
        selectAllCheckbox = view.findViewById(R.id.selectAll_checkbox);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.GONE);

        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        errorImageView = (ImageView) view.findViewById(R.id.imageView);
        errorTitle = (TextView) view.findViewById(R.id.errortitle);
        errorSubT = (TextView) view.findViewById(R.id.errorsubtitle);
        errorRetry = (TextView) view.findViewById(R.id.errorretry);

        // The colour order must match the state order below: the first colour is for checked, the
        // second for the negated state, which matches any unchecked box.
        int[] colors = new int[] {
                ContextCompat.getColor(getContext(), R.color.rm_theme_color), // Checked color
                ContextCompat.getColor(getContext(), R.color.checkbox_unselected) // Unchecked color
        };

        colorStateList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked }, // Checked state
                        new int[] { -android.R.attr.state_checked } // Unchecked state
                },
                colors
        );

        // Set the ColorStateList as the button tint for the CheckBox
        selectAllCheckbox.setButtonTintList(colorStateList);

        Context context = getActivity();
        // A span count of 1 makes the grid a single column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_spacing),
                getResources().getDimensionPixelSize(R.dimen.card_spacing_top),
                false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // Kept for StartDeleteItem, which fetches it again if this is null.
        downloadTracker = OTTApplication.getInstance().getDownloadTracker();

        String title;
        Bundle bundle = this.getArguments();

        // A TITLE argument overrides the default my_downloads title.
        if (bundle != null && bundle.containsKey(NavigationConstants.TITLE)) {
            title = bundle.getString(NavigationConstants.TITLE);
        } else {
            title = getActivity().getResources().getString(R.string.my_downloads);
        }
        handleToolbar(title);

        selectAllCheckbox.setOnCheckedChangeListener(mcheckChangedSelectAll);
        // The toolbar delete icon and the menu delete item both go through
        // deleteSelectedDownloads.
        deleteIcon.setOnClickListener(v -> deleteSelectedDownloads());

        return view;
    }
    /**
     * Asks MainActivity for each selected item whether it is playing. Titles of items that are not
     * playing are collected for the confirm dialog; a playing item is kept in currentPlayingObj,
     * with a toast when it is the only one selected. On confirm, a progress dialog is shown and
     * StartDeleteItem deletes what remains in selectedItems.
     */
    private void deleteSelectedDownloads() {
        // Both the list and the counter must be non-empty; otherwise a toast asks the user to pick
        // files.
        if (selectedItems.size() < 1 || selectedItemCount < 1) {
            Toast.makeText(getActivity(), getResources().getString(R.string.files_to_delete), Toast.LENGTH_SHORT).show();
        } else {
            // Cleared so titles from an earlier attempt do not carry over into this dialog.
            SelectedFilesNames = "";
            for (OfflineDownloadData offlineDownloadData : selectedItems) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).checkPlayingSameContent(offlineDownloadData.getPath(), isPlaying -> {
                       if(isPlaying && selectedItems.size()==1){
                           currentPlayingObj = offlineDownloadData;
                           Toast.makeText(getActivity(), getResources().getString(R.string.cant_delete_the_files_while_playing), Toast.LENGTH_SHORT).show();
                       }else if(!isPlaying)
                            SelectedFilesNames = SelectedFilesNames + offlineDownloadData.getTitle() + ",";
                        else currentPlayingObj = offlineDownloadData;
                    });
                }
            }
            // Read right after the loop; when no non-playing title was collected, no dialog is
            // shown.
            if (SelectedFilesNames.trim().length() > 0) {
                // Takes the playing item out of the selection so the task skips it.
                // ArrayList.remove with null or an absent item changes nothing.
                selectedItems.remove(currentPlayingObj);
                HashMap<String, String> content = new HashMap<>();
                content.put("title", getResources().getString(R.string.delete_the_download_items_message));
                // Drops the trailing comma: "A,B," becomes "A,B".
                content.put("message", SelectedFilesNames.substring(0, SelectedFilesNames.length() - 1));

                ItemClickListener dialogListener = new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean positiveBtnSelected, int type, HashMap data) {
                        // Type 1 is the confirm choice; any other type leaves the selection as it
                        // is.
                        if (type == 1) {
                            mProgressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            mProgressDialog.setMessage(getResources().getString(R.string.deleting_inprogress_message));
                            // The no-argument task has position 0 and shareString null, and since
                            // selectedItems is not empty here it takes the multi-item branch.
                            new StartDeleteItem().execute();
                            mProgressDialog.show();
                        }
                    }

                    @Override
                    public void itemClicked(boolean positiveBtnSelected, int type, int seasonNo) {
                    }
                };

                NavigationUtils.showDialog(getActivity(), DialogType.OFFLINE_DELETE_DIALOG, content, dialogListener);
            }
        }

    }

    /**
     * Shows the no-subscription dialog. On confirm it makes the window touchable again, restarts
     * MainActivity in a fresh task with fromSignup set, and finishes the current activity.
     */
    private void displayAlert() {
        HashMap<String, String> content = new HashMap<>();
        content.put("title", getResources().getString(R.string.dont_have_subscription));
        content.put("message", "");
        NavigationUtils.showDialog(getActivity(), DialogType.DONT_HAVE_SUBSCRIPTION_DIALOG, content, new ItemClickListener() {
            @Override
            public void itemClicked(boolean positiveBtnSelected, int type, HashMap data) {
                if (type == 1) {
                    getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("fromSignup", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void itemClicked(boolean positiveBtnSelected, int type, int seasonNo) {
            }
        });
    }

    /**
     * Fetches the page for code and hands it to DownloadUtils.startOfflineDownload with this
     * fragment as the listener, so the result arrives in onDownloadStatusChanged. A null page is
     * ignored, and a failure shows the error message as a toast.
     */
    private void offlineDownloadData(String code){
        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(code, new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
            @Override
            public void onSuccess(ContentPage contentPage) {
               if(contentPage!=null){
                   DownloadUtils.startOfflineDownload(contentPage,getActivity(),OfflineDownloadListFragment.this);
               }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles custom toolbar.
     *
     * @param title for setting title to toolbar.
     */
    public void handleToolbar(String title) {
        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Confirms the delete of one item from a list row. The progress dialog is built first but
     * shown only after Delete is pressed. The task deletes this single item by position only when
     * selectedItems is empty; otherwise it works through the selection.
     */
    protected void onAskDeleteITemDialog(String title, String shareString, int position, Uri uri) {
        mProgressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        String message = "";
        // The message is the title placed between two resource strings, with no spaces added
        // between them.
        message = getResources().getString(R.string.do_you_want_to_delete_message) + title + getResources().getString(R.string.from_offline_dowload_list_text);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getResources().getString(R.string.deleting_inprogress_message));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(message)
                .setPositiveButton(Html.fromHtml("<font color='#9ea2ac'>Delete</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new StartDeleteItem(uri, title, shareString, position).execute();
                        dialog.dismiss();
                        mProgressDialog.show();
                    }
                })
                .setNegativeButton(Html.fromHtml("<font color='#9ea2ac'>Cancel</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The progress dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
        mProgressDialog.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that isn't a ToolbarController leaves mFragmentHost null. The app bar then stays
        // hidden in onResume, and the title isn't reset in onDetach.
        try {
            mFragmentHost = (ToolbarController) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mFragmentHost != null && !isComingFrom) {
            mFragmentHost.setTitle("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter shares this list, so it is empty after destruction.
        contentItems.clear();
    }

    @SuppressLint("StaticFieldLeak")
    private class StartDeleteItem extends AsyncTask<String, Integer, String> {
        Uri uri;
        String title;
        String shareString;
        int position;
        /**
         * Captured at construction so onPostExecute can still reach
         * MainActivity.updateMyDownloads.
         */
        Activity activity;

        StartDeleteItem(Uri uri, String title, String shareString, int position) {
            this.uri = uri;
            this.title = title;
            this.shareString = shareString;
            this.position = position;
            this.activity = getActivity();
        }

        StartDeleteItem() {
            this.activity = getActivity();
        }

        @Override
        protected void onPreExecute() {
            // Progress is a fragment field, so each run starts again at 0.
            mProgressStatus = 0;
        }

        @Override
        protected String doInBackground(String... params) {
            // Without an activity nothing is deleted, though onPostExecute still runs.
            if (getActivity() != null) {
                OTTApplication app = OTTApplication.getInstance();
                if (downloadTracker == null)
                    downloadTracker = app.getDownloadTracker();

                int changePosition = position;
                // The callback removes from contentItems only, never from selectedItems, so this
                // size stays valid for the whole loop.
                int size = selectedItems.size();
                if (size > 0) {
                    // Each selected item is cancelled in the tracker and its database row is
                    // deleted.
                    for (int i = 0; i < size; i++) {
                        OfflineDownloadData item = selectedItems.get(i);
                            downloadTracker.removeDownload(item);
                            DownloadUtils.deleteIntoOfflineDB(app, item.getPath(), -1, item, offlineItemDeleteCallbacks);
                    }
                } else {
                    // Single-row delete: passing the row index and null data makes the callback
                    // take its position branch.
                    DownloadUtils.deleteIntoOfflineDB(app, shareString, changePosition, null, offlineItemDeleteCallbacks::OfflineItemDeleted);
                }
            }
            return null;
        }

        // This is called from background thread but runs in UI
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Update the progress dialog
            mProgressDialog.setProgress(values[0]);
        }

        // This runs in UI when background thread finishes
        @Override
        protected void onPostExecute(String result) {
            // An empty list shows the empty state and hides the delete icon; otherwise the count
            // bar stays visible.
            if (contentItems.size() <= 0) {
                deleteIcon.setVisibility(View.GONE);
                showErrorLayout();
            } else {
                selected_item_count_layout.setVisibility(View.VISIBLE);
            }
            // Reloads from storage so the list reflects what was actually deleted.
            refreshOfflineListView();
            selectedItemCount = 0;
            selectedItems.clear();
            updateDeleteIcon();
            selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
            // Clears select-all. With isItemSelect false, its listener clears the selection again,
            // which is already empty.
            selectAllCheckbox.setChecked(false);

            if (activity != null) {
                ((MainActivity) activity).updateMyDownloads();
            }
            mProgressDialog.dismiss();
        }

        /**
         * Handles each finished delete. Removing a row is posted to handler so that contentItems
         * and the adapter change on the handler's thread. Progress is published from the thread
         * that runs the callback.
         */
        OfflineItemDeleteCallbacks offlineItemDeleteCallbacks = new OfflineItemDeleteCallbacks() {
            @Override
            public void OfflineItemDeleted(String id, boolean status, int position, OfflineDownloadData downloadData) {
                // Multi-item branch. It is recognised by position -1 and a non-null item, which is
                // how doInBackground calls it for the selection.
                if (status && position == -1 && downloadData != null) {
                    handler.post(() -> {
                        contentItems.remove(downloadData);
                        updateDataToController();
                    });
                    // Each item adds 100 / selectedItems.size() using integer division while
                    // selectedItemCount counts down. With 3 items: 33, then 66, then the last item
                    // takes the else branch and publishes 100.
                    if (selectedItemCount-1 > 0 && mProgressStatus < 100) {
                        try {
                            selectedItemCount--;
                            mProgressStatus = mProgressStatus + (100 / selectedItems.size());
                            publishProgress(mProgressStatus);
                            // The short pause spaces out progress updates so each one is visible.
                            Thread.sleep(25);
                        } catch (Exception e) {

                        }
                    } else {
                        try {
                            publishProgress(100);
                            Thread.sleep(25);
                            cancelNotifications();

                        } catch (Exception e) {

                        }
                    }
                } else if (status) {
                    handler.post(() -> {
                        contentItems.remove(position);
                        updateDataToController();
                    });
                    while (mProgressStatus < 100) {
                        try {
                            mProgressStatus = mProgressStatus + 10;

                            publishProgress(mProgressStatus);
                            Thread.sleep(25);
                        } catch (Exception e) {

                        }
                    }

                    try {
                        cancelNotifications();
                    } catch (Exception ex) {

                    }
                }

            }
        };

        /**
         * Cancels the notification with id 2 through the system NotificationManager.
         */
        private void cancelNotifications() {
            NotificationManager notificationManager =
                    (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.cancel(2);
        }
    }

    /**
     * Reports a MYDOWNLOADS event for the item; a NullPointerException is dropped so analytics
     * cannot stop the item from opening.
     */
    private void trackEvents(Object obj) {
        try {
            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.MYDOWNLOADS, null, obj, null, AnalyticsUtils.EVENT_MYDOWNLOAD, AnalyticsUtils.EVENT_MYDOWNLOAD);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Binds contentItems to rows with poster, title, size, duration, expiry badge, download
     * progress and a selection checkbox. All selection state is kept in the fragment's fields.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.CustomViewHolder> {

        private OnItemClickListener onItemClickListener;

        private List<OfflineDownloadData> feedItemList;
        private Context mContext;

        /**
         * Keeps a reference to the given list without copying it.
         */
        MyRecyclerViewAdapter(Context context, List<OfflineDownloadData> feedItemList) {
            if (this.feedItemList != null) {
                this.feedItemList.clear();
            }
            this.feedItemList = feedItemList;
            this.mContext = context;
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
            final OfflineDownloadData item = feedItemList.get(position);
            // Optional views are hidden first and shown again only when this item needs them.
            holder.markerSeek.setVisibility(View.GONE);
            holder.markerBadge.setVisibility(View.GONE);
            holder.downloading_progress_text.setVisibility(View.GONE);
            if (isComingFrom)
                holder.item_checkbox.setVisibility(View.GONE);
            else
                holder.item_checkbox.setVisibility(View.VISIBLE);
            String url = "";
            url = item.getImageUrl();

            Glide.with(mContext)
                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(url))
                    .error(R.drawable.default_poster)
                    .into(holder.posterImage);
            holder.titleTextView.setText(item.getTitle());


            if (!item.getContentSize().trim().isEmpty()) {
                holder.contentSize.setText(item.getContentSize());
                holder.contentSize.setVisibility(View.VISIBLE);
            } else
                holder.contentSize.setVisibility(View.GONE);
            if (!item.getContentDuration().trim().isEmpty()) {
                holder.contentDuration.setText(item.getContentDuration());
                holder.contentDuration.setVisibility(View.VISIBLE);
            } else
                holder.contentDuration.setVisibility(View.GONE);

            // While an item is downloading, its percentage is shown and a reload is scheduled for
            // 1.5 s later. Removing any pending run first merges many binds into one reload, and
            // each reload binds again, so polling continues while a download runs.
            if (item.getDownloadInProgress()) {
                holder.downloading_progress_text.setVisibility(View.VISIBLE);
                holder.downloading_progress_text.setText(getResources().getString(R.string.downloading_text) + item.getDownloadedPercentage() + "%");
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1500);
            }

            // Non-recyclable holders are not reused for other items until this is set back to
            // true.
            holder.setIsRecyclable(false);

            // Time left is the expiry time minus now, in currentTimeMillis units.
            long leftExpirySecond = item.getExpiryTime() - System.currentTimeMillis();
            CustomLog.d("SSA>>", "expiryTimeLeft::" + leftExpirySecond + "ExpiryTagInHours::" + Configurations.offlineDownloadExpiryTagInHours);
            // Only finished downloads get the badge, and only below the Configurations threshold;
            // a negative value, already past expiry, also passes. A blank formatted string shows
            // no badge.
            if (!item.getDownloadInProgress() && leftExpirySecond < Configurations.offlineDownloadExpiryTagInHours) {
                String expiryTags = DateTimeUtils.formatDuration(leftExpirySecond + 1000);
                if (expiryTags.trim().length() > 0) {
                    holder.markerBadge.setVisibility(View.VISIBLE);
                    holder.markerBadge.setText(getResources().getString(R.string.expires_in_text) + " " + expiryTags);
                }
            }

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While any row is selected, a tap toggles the checkbox. Otherwise the tap
                    // opens the item unless it is still downloading.
                    if (!isComingFrom && selectedItemCount > 0) {
                        holder.item_checkbox.setChecked(!holder.item_checkbox.isChecked());
                    } else if (!item.getDownloadInProgress()) {
                        onItemClickListener.onItemClick(item, position,"item");
                    }
                }
            });
            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false in UpNext leaves the long press unconsumed, so the normal
                    // click can still run on release.
                    if (isComingFrom) {
                        return false;
                    } else {
                        holder.item_checkbox.setChecked(!holder.item_checkbox.isChecked());
                        return true;
                    }
                }
            });
            boolean isAvailable = false;
            if ((isSelectAll || isClearAll)) {
                holder.item_checkbox.setChecked(isSelectAll);
            }
            // The final checked state depends only on whether this item's path is in
            // selectedItems, compared ignoring case.
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getPath().equalsIgnoreCase(feedItemList.get(position).getPath())) {
                    isAvailable = true;
                    break;
                }
            }
            if (isAvailable) {
                holder.item_checkbox.setChecked(true);
            } else {
                holder.item_checkbox.setChecked(false);
            }
            holder.item_checkbox.setButtonTintList(colorStateList);
            // Adds the item on check if its path is not already present, and removes the first
            // match on uncheck. isSelectAll is recomputed by comparing the selection size with the
            // row count.
            holder.item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        boolean notFound = true;
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i).getPath().equalsIgnoreCase(feedItemList.get(position).getPath())) {
                                notFound = false;
                                break;
                            }
                        }
                        if (notFound) {
                            selectedItemCount++;
                            selectedItems.add(feedItemList.get(position));
                            isSelectAll = selectedItems.size() == feedItemList.size();
                        }
                    } else {
                        if (selectedItems.size() > 0) {
                            int selectedPosition = -1;
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i).getPath().equalsIgnoreCase(feedItemList.get(position).getPath())) {
                                    selectedPosition = i;
                                    break;
                                }
                            }
                            if (selectedPosition > -1) {
                                selectedItemCount--;
                                selectedItems.remove(selectedPosition);
                                isSelectAll = selectedItems.size() == feedItemList.size();
                            }
                        }
                    }
                    isItemSelect = false;
                    // Resyncs the counter to the list size whatever the increments above did.
                    selectedItemCount = selectedItems.size();
                    selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
                    // Keeps select-all in step with the rows. When it turns off because of a row,
                    // isItemSelect tells its listener to keep the remaining selection, so 5/5
                    // minus one shows 4/5.
                    if (isSelectAll && !selectAllCheckbox.isChecked()) {
                        selectAllCheckbox.setChecked(isSelectAll);
                    } else if (!isSelectAll && selectAllCheckbox.isChecked()) {
                        isItemSelect = true;
                        selectAllCheckbox.setChecked(isSelectAll);
                    }
                    // The periodic reload is paused while anything is selected and resumed once
                    // the selection is empty.
                    if (selectedItemCount > 0) {
                        handler.removeCallbacks(runnable);
                    } else
                        handler.postDelayed(runnable, 1500);
                    updateDeleteIcon();
                }
            });

        }

        @Override
        @SuppressLint("InflateParams")

        @NonNull
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both modes inflate the same row layout, with no parent view.
            View view;
            if (isComingFrom) {
                view = LayoutInflater.from(mContext).inflate(R.layout.offline_download_item, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.offline_download_item, null);
            }
            return new CustomViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != feedItemList ? feedItemList.size() : 0);
        }

        public OnItemClickListener getOnItemClickListener() {
            return onItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            private View cardView;
            private ImageView posterImage;
            private TextView titleTextView;
            private TextView contentSize;
            private TextView contentDuration;
            private TextView markerTag;
            private TextView markerBadge;
            private ProgressBar markerSeek;
            private CheckBox item_checkbox;
            private TextView downloading_progress_text;

            /**
             * Looks up the row views once; the title uses poppins_regular and the marker tag
             * poppins_italic.
             */
            CustomViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.poster_root);
                this.posterImage = (ImageView) view.findViewById(R.id.poster_image);
                this.titleTextView = (TextView) view.findViewById(R.id.title);
                this.contentSize = (TextView) view.findViewById(R.id.contentSize);
                this.contentDuration = (TextView) view.findViewById(R.id.contentDuration);
                this.markerTag = (TextView) view.findViewById(R.id.marker_tag);
                this.markerBadge = (TextView) view.findViewById(R.id.marker_badge);
                this.markerSeek = (ProgressBar) view.findViewById(R.id.marker_seek);
                this.item_checkbox = (CheckBox) view.findViewById(R.id.item_checkbox);
                this.downloading_progress_text = (TextView) view.findViewById(R.id.downloading_progress_text);
                Typeface customFont = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
                titleTextView.setTypeface(customFont, Typeface.NORMAL);
                markerTag.setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.poppins_italic));

                titleTextView.setTypeface(customFont, Typeface.NORMAL);

            }
        }
    }


    /**
     * An action of "item" opens the detail screen; any other action goes to the single-item delete
     * in setAdapterData.
     */
    public interface OnItemClickListener {
        void onItemClick(OfflineDownloadData item, int position,String action);
    }

    /**
     * Does nothing until setAdapterData has created an adapter.
     */
    private void updateDataToController() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment. It
     * drives the 1.5 s reload runnable and the row removals from the delete callback.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshOfflineListView();
        }
    };

    @Override
    public void onDownloadStatusChanged(boolean status, boolean downloadedStatus, String path) {

        if (status) {
            try {
                Toast.makeText(getActivity(), "Content downloaded successfully", Toast.LENGTH_SHORT).show();
                JSONObject json = new JSONObject();
                json.put("path", path);
                refreshOfflineListView();

                OttSDK.getInstance().getMediaManager().updateOfflineDownload(json, new MediaCatalogManager.MediaCatalogCallback<String>() {
                    @Override
                    public void onSuccess(String value) {

                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {

                    }
                });
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Starts the same load as onCreate, scoped to code in UpNext mode; any exception is dropped so
     * a timed refresh cannot crash.
     */
    public void refreshOfflineListView() {
        try {
            if (!isComingFrom) {
                new DownloadUtils.OfflineDownloadLoadTask(this, "", false, getActivity()).execute();
            } else {
                new DownloadUtils.OfflineDownloadLoadTask(this, code, true, getActivity()).execute();
            }

        } catch (Exception e) {

        }
    }

    /**
     * With zero packages and a non-empty list, taps are blocked; any package enables them. With no
     * logged user, itemClickable keeps its last value. In every case the list is shown and the
     * adapter is rebuilt.
     */
    private void verifySubscription() {
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if(user != null) {
            int packages = user.getPackages().size();
            if (packages == 0) {
                if (contentItems != null && contentItems.size() > 0) {
                    itemClickable= false;
                }
            }
            if (packages > 0) {
                itemClickable = true;
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        selected_item_count_layout.setVisibility(isComingFrom ?View.GONE:View.VISIBLE);
        setAdapterData();
    }
    /**
     * Builds a new adapter on each load over the shared contentItems and sends row actions to
     * detail or delete.
     */
    private void setAdapterData(){
        adapter = new MyRecyclerViewAdapter(getActivity(), contentItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(OfflineDownloadData item, int position,String action) {
                if(action.equalsIgnoreCase("item")){
                    if(itemClickable){
                        trackEvents(item);
                        // Marks the player source as my-downloads before opening the item's
                        // detail.
                        MainActivity activity = ((MainActivity) getActivity());
                        activity.setPlayerScreenSource(AnalyticsUtils.EVENT_MYDOWNLOAD);
                        activity.goToDetail(item);
                    }else {
                        Toast.makeText(OTTApplication.context,""+getResources().getString(R.string.dont_have_subscription),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // An item that is currently playing can't be deleted.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ((MainActivity) activity).checkPlayingSameContent(item.getPath(), isPlaying -> {
                            if (isPlaying) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.cant_delete_the_files_while_playing), Toast.LENGTH_SHORT).show();
                            } else
                                onAskDeleteITemDialog(item.getTitle(), item.getPath(), position, Uri.parse(item.getTargetPath()));
                        });
                    }
                }
            }
        });

    }
    /**
     * Update delete icon
     */
    private void updateDeleteIcon() {
        if (selectedItemCount > 0) {
            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_delete_icon));
        } else {
            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_delete_icon));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchCallback.isSearchExit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement CreatorHeaderListener. onDestroyView calls isSearchExit on it.
        searchCallback = (CreatorHeaderListener) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (getActivity() != null) {
            menu.clear();
            inflater.inflate(R.menu.offline_download_menu, menu);
            MenuItem shareItem = menu.findItem(R.id.delete_icon);
            if (isComingFrom) {
                shareItem.setVisible(false);
            } else {
                shareItem.setVisible(true);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_icon:
                // The menu delete uses the same checks and dialog as the toolbar icon.
                deleteSelectedDownloads();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
            // When banner ads show, the list gets extra bottom padding so the last row is not
            // hidden behind them.
            recyclerView.setPadding((int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding), (int) getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
        }
        // The app bar is shown only under a ToolbarController and outside UpNext. The error layout
        // hides it in every case.
        if (mFragmentHost != null && !isComingFrom) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            selected_item_count_layout.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);
        }
        if (errorLayout.getVisibility() == View.VISIBLE) {
            appBarLayout.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).enableToolBarLogo(false, "");
        // Refreshes the "n/total selected" text, which may be out of date after a reload while
        // paused.
        selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
    }

    /**
     * Replaces the list, updates the count and switches between the empty state and the delete
     * controls. It then rebuilds the adapter through verifySubscription. Any exception, such as a
     * view field that is still null, is dropped after contentItems has already been refilled.
     */
    public void updateOfflineList(List<OfflineDownloadData> allOfflineDownload) {

        try {
            contentItems.clear();
            contentItems.addAll(allOfflineDownload);
            selectedItemCountText.setText(selectedItemCount + "/" + contentItems.size() + " " + getActivity().getResources().getString(R.string.selected_text));
            updateDataToController();
            if (contentItems.size() <= 0) {
                deleteIcon.setVisibility(View.GONE);
                showErrorLayout();
            } else {
                if (!isComingFrom) {
                    selected_item_count_layout.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.VISIBLE);
                }

            }
            verifySubscription();
        } catch (Exception e) {

        }
    }

    /**
     * Empty state: a logged user gets a go-home action and a signed-out user gets sign-in. The
     * title is set and then hidden, and the subtitle always shows empty_download_page_text.
     */
    public void showErrorLayout() {
        selected_item_count_layout.setVisibility(View.GONE);
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.VISIBLE);
        errorImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.downloads));

        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()) != null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
            errorTitle.setText(getActivity().getResources().getString(R.string.empty_download_page_text));
            errorRetry.setText(getActivity().getResources().getString(R.string.go_home));
        } else {
            errorTitle.setText(getActivity().getResources().getString(R.string.Please_sign_in_to_view_your_downloads));
            errorRetry.setText(getActivity().getResources().getString(R.string.signin));
        }
        errorTitle.setVisibility(View.GONE);
        errorSubT.setText(getActivity().getResources().getString(R.string.empty_download_page_text));
        recyclerView.setVisibility(View.GONE);
        errorSubT.setVisibility(View.VISIBLE);
        errorRetry.setVisibility(View.VISIBLE);
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the button text with the signin string. Going
                // home also needs a network connection, otherwise a toast asks the user to check
                // it.
                if (errorRetry.getText().equals(getActivity().getResources().getString(R.string.signin))) {
                    ((MainActivity) getActivity()).launchSigninPage(false, -1);
                } else if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                    if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                    } else {
                        ((MainActivity) getActivity()).backToGuide();
                    }
                }
            }
        });
    }

    /**
     * Shows either the list or the error layout, skipping any view that does not exist yet.
     */
    public void showContentLayout(boolean show) {
        if (errorLayout != null)
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        if (recyclerView != null)
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showProgress(boolean bool) {
        // Besides switching the spinner, the list is always shown and the error layout hidden.
        mProgressBar.setVisibility(bool ? View.VISIBLE : View.GONE);
        showContentLayout(true);
    }

}
