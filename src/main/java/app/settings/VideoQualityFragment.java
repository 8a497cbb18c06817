/*
 * Lets the user pick a streaming video quality from a radio list and saves the choice to
 * preferences. The options come from the multilingual language config when that is enabled and
 * present, and from the preference manager otherwise. They are then trimmed to the configured
 * maximum bit rate. The stored quality code is matched to a row index. The inner adapter writes
 * the code of whichever row is bound as selected back to preferences. A row click and a radio
 * check both move selectedIndex and rebind rows, and a short-lived lock keeps the click path from
 * reacting to checked-change callbacks.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.ottsdk.rest.DataHelper;

import app.callbacks.ToolbarController;
import analytics2.AnalyticsHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VideoQualityFragment extends ErrorPageFragment {

    /**
     * List of quality options. It is shared with the adapter and may stay null if parsing fails,
     * in which case the list is empty.
     */
    private List qualities;
    private QualityAdapter adapter;
    private AppPreferences prefs;


    private Toolbar toolbar;
    private ImageView backButton;
    private TextView titleText;
    private ToolbarController callbacks;
    /**
     * Row index shown as checked. After onCreateView it is always at least 0, even if the list is
     * empty.
     */
    private int selectedIndex = -1;
    /**
     * Quality code that was last saved. It starts as the stored preference and is rewritten
     * whenever the selected row binds.
     */
    private String selectedCode = "";
    /**
     * Stays true for 100 ms after a row click, so checked-change callbacks raised by the rebinding
     * are ignored.
     */
    private boolean selectionLocked = false;

    public VideoQualityFragment() {
    }

    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ToolbarController, or the cast throws here. The saved
        // quality code is read now so onCreateView can match it against the options.
        callbacks = (ToolbarController) context;
            prefs = AppPreferences.getInstance(context);
            selectedCode = prefs.getVideoQuality();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_quality, container, false);
        bindViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.video_quality_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        AnalyticsHelper.getInstance().trackScreen("Video Quality");
        toolbar = (Toolbar)view.findViewById(R.id.toolBarLayout);
        appBarLayout = (AppBarLayout)view.findViewById(R.id.appBarLayout);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolBar(false, "", false,null);
        }
        titleText = (TextView) view.findViewById(R.id.toolbar_title);
        backButton = (ImageView) view.findViewById(R.id.toolbar_logo);
        appBarLayout.setVisibility(View.VISIBLE);
        setToolbarTitle(getActivity().getResources().getString(R.string.video_quality));
        adapter = new QualityAdapter();
        Configs configData = OTTApplication.getLanguageConfig();
        // The multilingual config is used only when the client supports multiple display
        // languages, the multilingual list is loaded, and the language config has a quality
        // string. A JSON parse failure is only logged and leaves qualities null.
        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && configData != null && configData.getVideoQualitySettings() != null) {
            String videoQualityString = configData.getVideoQualitySettings();
            try {
                JSONArray arrdata = new JSONArray(videoQualityString);
                qualities = DataHelper.getInstance(getActivity()).getDataFromArray(arrdata, VideoQualitySetting.class);
            } catch (JSONException e) {
                Logger.debug("VideoQualityFragment", "Video quality settings could not be parsed: " + e.getMessage());
            }
        } else {
            qualities = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getVideoQualitySettings();
        }
        Configs configs = SdkProvider.Companion.initConfigs(OTTApplication.getCurrentContext());
        // The options are filtered only when a non-blank max bit rate is configured and it parses
        // to a positive number. For example, with a maximum of 3000, an option at 4000 is removed
        // while options at 1500 or with no bit rate stay.
        if (qualities != null && configs != null && configs.getMaxBitRate() != null && configs.getMaxBitRate().trim().length() > 0) {
            SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getVideoQualitySettings();
            int maxbit = Integer.parseInt(configs.getMaxBitRate());
            // Drop qualities above the configured maximum bit rate
            if (maxbit > 0) {
                Iterator<VideoQualitySetting> it = qualities.listIterator();
                while (it.hasNext()) {
                    VideoQualitySetting quality = it.next();
                    if (quality.getMaxBitRate() != null && quality.getMaxBitRate() > maxbit) {
                        it.remove();
                    }
                }

            }
        }
        // Matches the saved code to a row index, ignoring case. With codes [SD, HD, FHD] and "hd"
        // saved, i=0 sets 0 and i=1 matches and stops at 1. With no match, no saved code or no
        // options, the index is 0.
        if (qualities != null) {
            int size = qualities.size();
            if (size > 0&&selectedCode.trim().length() > 0&& qualities!=null&& qualities.size()>0) {
                for(int i=0;i<size;i++) {
                    if (selectedCode.equalsIgnoreCase(((VideoQualitySetting) qualities.get(i)).getCode())) {
                        selectedIndex = i;
                        break;
                    } else {
                        selectedIndex = 0;
                    }
                }
            } else {
                selectedIndex = 0;
            }
        } else {
            selectedIndex = 0;
        }

        recyclerView.setAdapter(adapter);
        return view;
    }


    /**
     * Sets the title and makes the logo image act as a back button. It needs titleText and
     * backButton, so it must run after they are bound in onCreateView.
     */
    public void setToolbarTitle(String title) {
        titleText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the default toolbar background when the view is torn down. onResume applies the
        // account-menu colour.
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the title to the host through the ToolbarController attached in onAttach.
        callbacks.setTitle(getResources().getString(R.string.video_quality));
        toolbar.setBackgroundColor(getResources().getColor(R.color.account_menu_bg_color));
    }

    /**
     * Binds each quality as a title, an optional subtitle and a radio button, and turns taps into
     * changes of selectedIndex.
     */
    private class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder> {

        @Override
        public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_quality_item, parent, false);
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new QualityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final QualityViewHolder holder, final int position) {
            holder.titleText.setText(((VideoQualitySetting) qualities.get(position)).getDisplayTitle());
            String subTitleText = ((VideoQualitySetting) qualities.get(position)).getDisplaySubTitle();
            // A null or blank subtitle hides its view, so rows without one take no space.
            if (subTitleText != null && subTitleText.trim().length() > 0) {
                holder.subTitleText.setVisibility(View.VISIBLE);
                holder.subTitleText.setText(subTitleText);
            } else {
                holder.subTitleText.setVisibility(View.GONE);
            }
            // The old listener is removed first because the holder is reused. Otherwise setting
            // the checked state below would fire a callback left from an earlier position.
            holder.radioButton.setOnCheckedChangeListener(null);
            if (selectedIndex == holder.getBindingAdapterPosition()) {
                // Binding the selected row is also what saves the choice. The first bind after
                // onCreateView writes index 0's code when nothing matched.
                selectedCode = ((VideoQualitySetting) qualities.get(selectedIndex)).getCode();
                prefs.setVideoQuality(selectedCode);
                if (!holder.radioButton.isChecked()) {
                    holder.radioButton.setChecked(true);
                }
            } else {
                holder.radioButton.setChecked(false);
            }

            // The listener is attached after the checked state is set. The earlier binding's
            // listener is cleared first, so the lines above reach no listener.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Logger.debug("onCheckedChanged : " + position, " " + isChecked);
                    Logger.debug("onCheckedChanged bindadapterpos : " + holder.getBindingAdapterPosition(), " " + isChecked);
                    // A direct check on the radio button moves the selection here. Only the
                    // previous row and the new row are rebound, and the previous row clears its
                    // own button when it binds. Unchecks are ignored.
                    if (!selectionLocked && isChecked) {
                        int prevChanged = selectedIndex;
                        selectedIndex = holder.getBindingAdapterPosition();
                        notifyItemChanged(prevChanged);
                        notifyItemChanged(selectedIndex);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports no rows, so binding never reads a null qualities.
            return qualities != null ? qualities.size() : 0;
        }

        class QualityViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;
            private TextView subTitleText;
            private CheckBox checkBox;
            private RadioButton radioButton;


            /**
             * Only the radio button shows the state in binding. The check box is looked up but not
             * used anywhere else in this class.
             */
            public QualityViewHolder(final View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(com.appsflyer.R.id.title);
                subTitleText = (TextView) itemView.findViewById(R.id.subTitle);
                checkBox = (CheckBox) itemView.findViewById(R.id.radio_image);
                radioButton = (RadioButton) itemView.findViewById(R.id.radio_btn);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ignore checked-change callbacks while the list rebinds
                        selectionLocked = true;
                        selectedIndex = getAdapterPosition();
                        QualityAdapter.this.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectionLocked = false;
                            }
                        }, 100);
                    }
                });
            }

        }

    }
}
