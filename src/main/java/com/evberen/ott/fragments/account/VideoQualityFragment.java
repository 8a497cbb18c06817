/*
 * Lets the user choose a video quality from a list of settings and stores the chosen code in
 * Preferences. When multiple display languages are supported and the language config carries them,
 * the options come from that JSON array; otherwise they come from the preference manager. Options
 * above the configured maximum bitrate are then removed. The stored code selects the first row
 * whose code matches case-insensitively, and row 0 is selected otherwise. The choice is saved
 * while a row is bound: each time the selected row is bound, its code is written to preferences.
 * Row clicks and radio-button checks both move selectedPosition, and the itemClicked flag mutes
 * the radio listener for 100 ms after a click.
 */
package com.evberen.ott.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.fragments.BaseFragment;
import app.callbacks.ToolbarController;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.ottsdk.rest.DataHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VideoQualityFragment extends BaseFragment {

    private ToolbarController fragmentHost;
    /**
     * Set to a valid index in onCreateView; the adapter compares it with each bound row.
     */
    private int selectedPosition = -1;
    private RecyclerView recyclerView;
    private VideoQualityRecyclerViewAdapter mVideoQualityRecyclerViewAdapter;
    private List<VideoQualitySetting> videoQualityList;
    private Preferences preferences;
    /**
     * Starts as the stored code and is overwritten whenever the selected row is bound.
     */
    private String videoQuality = "";
    private User mUser;
    private Button okButton;
    /**
     * True for 100 ms after a row click, so radio check callbacks in that window are ignored.
     */
    private boolean itemClicked = false;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarLogo;
    private AppBarLayout appBarLayout;

    /**
     * The toolbar logo acts as a back button; it does nothing once the fragment has no activity.
     */
    public void handleToolbar(String title) {

        toolbarTitle.setText(title);
        toolbarLogo.setOnClickListener(view -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });

    }



    /**
     * The host must implement ToolbarController. The stored quality code is read here, before the view
     * exists, to pick the initial row.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ToolbarController.
        fragmentHost = (ToolbarController) context;
        preferences = Preferences.instance(context);
        videoQuality = preferences.getVideoQuality();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_quality, container, false);
        initBasicViews(view);
        recyclerView = view.findViewById(R.id.video_quality_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        toolbar = view.findViewById(R.id.toolBarLayout);

        appBarLayout = view.findViewById(R.id.appBarLayout);

        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).updateToolBar(false, "", false,null);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        toolbarLogo = view.findViewById(R.id.toolbar_logo);
        appBarLayout.setVisibility(View.VISIBLE);

        handleToolbar(getActivity().getResources().getString(R.string.video_quality));

        mVideoQualityRecyclerViewAdapter = new VideoQualityRecyclerViewAdapter();

        Configs configs = OTTApplication.getLanguageConfig();
        // If any of these four conditions fails, the preference manager's list is used instead of
        // the language config JSON.
        if (!ClientConfiguration.isSupportMultipleDisplayLanguages || OTTApplication.multilingualConfigList == null || configs == null || configs.getVideoQualitySettings() == null) {
            videoQualityList = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getVideoQualitySettings();
        } else {

            String videoQualitySettings = configs.getVideoQualitySettings();

            try {
                JSONArray arr = new JSONArray(videoQualitySettings);

                // On JSONException the list keeps its previous value, which is null the first
                // time. The adapter then shows no rows.
                videoQualityList = DataHelper.getInstance(getActivity()).getDataFromArray(arr, VideoQualitySetting.class);

            } catch (JSONException e) {

            }


        }


        Configs oUserConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (videoQualityList != null && oUserConfigs != null && oUserConfigs.getMaxBitRate() != null && oUserConfigs.getMaxBitRate().trim().length() > 0) {

            ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getVideoQualitySettings();
            int max_bitrate = Integer.parseInt(oUserConfigs.getMaxBitRate());
            // A maximum of zero or below disables filtering.
            if (max_bitrate > 0) {
                // drop qualities above the configured maximum bitrate
                Iterator listIterator = videoQualityList.listIterator();
                while (listIterator.hasNext()) {
                    VideoQualitySetting videoQualitySetting = (VideoQualitySetting) listIterator.next();
                    // Entries without a bitrate are kept. Example: with a maximum of 2000, entries
                    // of 1000, 3000 and null keep 1000 and null.
                    if (videoQualitySetting.getMaxBitRate() != null) {
                        if (videoQualitySetting.getMaxBitRate() > max_bitrate) {
                            // Removing through the iterator avoids ConcurrentModificationException
                            // while walking the list.
                            listIterator.remove();
                        }
                    }
                }


            }

        }

        int videoQualityListSize;
        // A blank stored code or an empty list selects row 0. The loop resets to 0 on each
        // mismatch and stops at the first match. Example: stored "hd" with codes auto, HD gives 0
        // at i=0 and then 1 at i=1.
        if (videoQualityList != null && (videoQualityListSize = videoQualityList.size()) > 0 && videoQuality.trim().length() > 0 && videoQualityList != null && videoQualityList.size() > 0) {
            for (int i = 0; i < videoQualityListSize; i++) {
                if (videoQuality.equalsIgnoreCase(videoQualityList.get(i).getCode())) {
                    selectedPosition = i;
                    break;
                } else {
                    selectedPosition=0;
                }
            }
        }else {
            selectedPosition = 0;
        }
        recyclerView.setAdapter(mVideoQualityRecyclerViewAdapter);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Restores the host toolbar colour that onResume changed. Like onResume, it assumes the
        // host is MainActivity.
        super.onDestroyView();
        ((MainActivity) getActivity()).toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentHost.setTitle(getResources().getString(R.string.video_quality));
        ((MainActivity) getActivity()).toolbar.setBackgroundColor(getResources().getColor(R.color.button_offFocus_color));
    }

    private class VideoQualityRecyclerViewAdapter extends RecyclerView.Adapter<VideoQualityRecyclerViewAdapter.VideoQualityViewHolder> {

        @NonNull

        @Override
        public VideoQualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_quality_item, parent, false);
            // Item views take no focus, so selection goes through click listeners.
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new VideoQualityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final VideoQualityViewHolder holder, final int position) {
            holder.title.setText(videoQualityList.get(position).getDisplayTitle());
            String value = videoQualityList.get(position).getDisplaySubTitle();
            if (value != null && value.trim().length() > 0) {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(value);
            } else {
                holder.subTitle.setVisibility(View.GONE);
            }


            // The previous bind's listener is cleared so the recycled holder's setChecked calls
            // trigger nothing.
            holder.radio_btn.setOnCheckedChangeListener(null);
            if (selectedPosition == holder.getBindingAdapterPosition()) {
                // Binding the selected row is what saves the choice. After a click or check, the
                // notify calls rebind that row and write its code.
                videoQuality = videoQualityList.get(selectedPosition).getCode();
                preferences.setVideoQuality(videoQuality);
                if (!holder.radio_btn.isChecked()) {
                    holder.radio_btn.setChecked(true);
                }
            } else {
                holder.radio_btn.setChecked(false);
            }
            // The listener is set after the checked state. The previous bind's listener is
            // cleared first, so the setChecked calls above reach no listener.
            holder.radio_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CustomLog.e("onCheckedChanged : " + position, " " + b);
                    CustomLog.e("onCheckedChanged bindadapterpos : " + holder.getBindingAdapterPosition(), " " + b);

                    // Only a change to checked counts, and only outside the 100 ms window after a
                    // row click.
                    if (!itemClicked && b) {
                        int old = selectedPosition;
                        selectedPosition = holder.getBindingAdapterPosition();


                        // Both the old and the new row are rebound: the old one unchecks, and the
                        // new one checks and saves its code.
                        notifyItemChanged(old);
                        notifyItemChanged(selectedPosition);
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return videoQualityList != null ? videoQualityList.size() : 0;
        }


        class VideoQualityViewHolder extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView subTitle;
            private CheckBox radioImg;
            private RadioButton radio_btn;

            public VideoQualityViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                subTitle = itemView.findViewById(R.id.subTitle);
                radioImg = itemView.findViewById(R.id.radio_image);
                radio_btn = itemView.findViewById(R.id.radio_btn);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        itemClicked = true;
                        // Takes the row from getAdapterPosition and rebinds every row, which saves
                        // the new code and moves the check.
                        selectedPosition = getAdapterPosition();


                        notifyDataSetChanged();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the flag 100 ms later so radio taps are handled again.
                                itemClicked = false;

                            }
                        }, 100);

                    }
                });


            }
        }
    }
}
