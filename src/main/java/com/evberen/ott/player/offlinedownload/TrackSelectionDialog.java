package com.evberen.ott.player.offlinedownload;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.evberen.ott.databinding.ExoTrackSelectionDialogBinding;
import com.evberen.ott.databinding.TrackSelectionDialogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialog for choosing the tracks to download: one page per track type (video, audio, text), each
 * listing that type's groups in a TrackSelectionView. Both buttons report to the click listener
 * (OK as BUTTON_POSITIVE, cancel as BUTTON_NEGATIVE), which reads the choice back through
 * getSelectionParameters().
 */
public class TrackSelectionDialog extends DialogFragment {

    private static final int[] SUPPORTED_TRACK_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private final SparseArray<TrackSelectionViewFragment> tabFragments = new SparseArray<>();
    private final ArrayList<Integer> tabTrackTypes = new ArrayList<>();
    private TrackSelectionParameters initialParameters;
    private int titleId;
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Whether the tracks hold a video, audio or text group, that is whether the dialog would show
     * anything.
     */
    public static boolean hasDialogContent(Tracks tracks) {
        for (Tracks.Group group : tracks.getGroups()) {
            for (int trackType : SUPPORTED_TRACK_TYPES) {
                if (group.getType() == trackType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static TrackSelectionDialog newInstance(int titleId, Tracks tracks, TrackSelectionParameters parameters,
                                                   boolean allowAdaptiveSelections, boolean allowMultipleOverrides,
                                                   DialogInterface.OnClickListener onClickListener,
                                                   DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.init(titleId, tracks, parameters, allowAdaptiveSelections, allowMultipleOverrides, onClickListener, onDismissListener);
        return dialog;
    }

    private void init(int titleId, Tracks tracks, TrackSelectionParameters parameters, boolean allowAdaptiveSelections,
              boolean allowMultipleOverrides, DialogInterface.OnClickListener onClickListener,
              DialogInterface.OnDismissListener onDismissListener) {
        this.titleId = titleId;
        this.initialParameters = parameters;
        this.onClickListener = onClickListener;
        this.onDismissListener = onDismissListener;
        for (int trackType : SUPPORTED_TRACK_TYPES) {
            ArrayList<Tracks.Group> groups = new ArrayList<>();
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() == trackType) {
                    groups.add(group);
                }
            }
            if (!groups.isEmpty()) {
                TrackSelectionViewFragment tabFragment = new TrackSelectionViewFragment();
                tabFragment.init(groups, parameters.disabledTrackTypes.contains(trackType), parameters.overrides,
                        allowAdaptiveSelections, allowMultipleOverrides);
                tabFragments.put(trackType, tabFragment);
                tabTrackTypes.add(trackType);
            }
        }
    }

    /**
     * The initial parameters with each page's choice: its track type disabled or not, and its
     * overrides in place of the type's earlier ones.
     */
    public TrackSelectionParameters getSelectionParameters() {
        TrackSelectionParameters.Builder builder = initialParameters.buildUpon();
        for (int i = 0; i < tabFragments.size(); i++) {
            int trackType = tabFragments.keyAt(i);
            TrackSelectionViewFragment tabFragment = tabFragments.valueAt(i);
            builder.setTrackTypeDisabled(trackType, tabFragment.isDisabled);
            builder.clearOverridesOfType(trackType);
            for (TrackSelectionOverride override : tabFragment.overrides.values()) {
                builder.addOverride(override);
            }
        }
        return builder.build();
    }

    /**
     * The initial parameters with only track trackIndex of the group selected for its type, or
     * null when there is no group or the group has no such track. This lets a download with a
     * preferred track start without the dialog.
     */
    public TrackSelectionParameters findParametersForGroup(Tracks.Group group, int trackIndex) {
        if (group == null || trackIndex >= group.length) {
            return null;
        }
        return initialParameters.buildUpon()
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex))
                .build();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TrackSelectionDialogBinding binding = TrackSelectionDialogBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(titleId);
        binding.trackSelectionDialogViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        binding.trackSelectionDialogCancelButton.setOnClickListener(view -> {
            onClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
            dismiss();
        });
        binding.trackSelectionDialogOkButton.setOnClickListener(view -> {
            onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        return binding.getRoot();
    }

    private final class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(tabTrackTypes.get(position));
        }

        @Override
        public int getCount() {
            return tabTrackTypes.size();
        }
    }

    /**
     * One page: the groups of one track type and what has been chosen among them.
     */
    public static final class TrackSelectionViewFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

        private List<Tracks.Group> trackGroups;
        private boolean allowAdaptiveSelections;
        private boolean allowMultipleOverrides;
        boolean isDisabled;
        Map<TrackGroup, TrackSelectionOverride> overrides;

        void init(List<Tracks.Group> trackGroups, boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides,
                  boolean allowAdaptiveSelections, boolean allowMultipleOverrides) {
            this.trackGroups = trackGroups;
            this.isDisabled = isDisabled;
            this.allowAdaptiveSelections = allowAdaptiveSelections;
            this.allowMultipleOverrides = allowMultipleOverrides;
            this.overrides = TrackSelectionView.filterOverrides(overrides, trackGroups, allowMultipleOverrides);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ExoTrackSelectionDialogBinding binding = ExoTrackSelectionDialogBinding.inflate(inflater, container, false);
            TrackSelectionView trackSelectionView = binding.exoTrackSelectionView;
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            trackSelectionView.updateTracks(trackGroups, isDisabled, overrides, null, this);
            return binding.getRoot();
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides, int selectedTrackIndex) {
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }
    }
}
