package com.evberen.ott.player.offlinedownload;

import android.content.DialogInterface;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/**
 * The track selection dialog that DownloadTracker shows when fragment dialogs are on. It can also
 * build the parameters that pick a single track of a group, for a download started without the
 * dialog.
 */
public class TrackSelectionFragment extends TrackSelectionDialog {

    public static TrackSelectionFragment newInstance(int titleId, Tracks tracks, TrackSelectionParameters parameters,
                                                     boolean allowAdaptiveSelections, boolean allowMultipleOverrides,
                                                     DialogInterface.OnClickListener onClickListener,
                                                     DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionFragment fragment = new TrackSelectionFragment();
        fragment.init(titleId, tracks, parameters, allowAdaptiveSelections, allowMultipleOverrides, onClickListener, onDismissListener);
        return fragment;
    }

    /**
     * The initial parameters with only track trackIndex of the group selected for its type, or
     * null when there is no group or the group has no such track.
     */
    public TrackSelectionParameters findParametersForGroup(Tracks.Group group, int trackIndex) {
        if (group == null || trackIndex >= group.length) {
            return null;
        }
        return initialParameters.buildUpon()
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex))
                .build();
    }
}
