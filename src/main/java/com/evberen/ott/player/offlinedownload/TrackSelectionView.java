/*
 * Shows a vertical list of checkable rows for choosing tracks from ExoPlayer track groups: a
 * "none" row (hidden by default), an "auto" row, then for each group a divider followed by one row
 * per track. updateTracks stores the groups, a filtered copy of the given overrides, an optional
 * comparator and a listener, then rebuildTrackViews recreates the track rows. Every click goes
 * through onItemClick, which changes the disabled flag and the overrides map, refreshes checked
 * states and styling in updateCheckedStates, and reports the result to the listener. Track rows
 * carry TrackReference tags so a click can be mapped back to its group and original track index.
 */
package com.evberen.ott.player.offlinedownload;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.collect.ImmutableList;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.user.VideoQualitySetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view for making track selections.
 */
public class TrackSelectionView extends LinearLayout {
  /**
   * One shared instance is attached to the none, auto and every supported track row; it only
   * forwards the click to onItemClick.
   */
  private final class TrackClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      onItemClick(view);
    }
  }

  /**
   * Called when the selection changes.
   */
  public interface TrackSelectionListener {

    /**
     * Called when the selection changes.
     *
     * @param isDisabled Whether the renderer is disabled.
     * @param overrides  List of selected track selection overrides for the renderer.
     * @param selectedTrackIndex Index of the last track clicked, or -1 if none.
     */
    void onTrackSelectionChanged(
        boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides, int selectedTrackIndex);

  }
  /**
   * Loaded once in the constructor and may stay null if the font cannot be resolved; setTextFont
   * skips null.
   */
  private Typeface typeface = null;

  private final int selectableItemBackgroundResId;
  private final LayoutInflater inflater;
  private final CheckedTextView disableOption;
  private final CheckedTextView autoOption;
  private final TrackClickListener clickListener;
  /**
   * Copy of the groups from the last updateTracks call; position i lines up with trackViews[i].
   */
  private final List<Tracks.Group> trackGroups;

  private boolean allowAdaptiveSelections;
  private boolean allowMultipleOverrides;

  /**
   * Index within its group of the last clicked track row, -1 until one is clicked. Clicking none
   * or auto does not reset it, so the listener then receives the earlier value.
   */
  private int selectedTrackIndex = -1;

  /**
   * trackViews[g][t] is the row at display position t of group g. After sorting, that is not
   * necessarily track index t; the real index is in the row's TrackReference tag.
   */
  private CheckedTextView[][] trackViews;
  private TrackNameProvider trackNameProvider;

  private boolean disabled;
  /**
   * Keyed by the media TrackGroup. The map object is final and is cleared and refilled in place,
   * so any reference returned by getOverrides sees later changes.
   */
  private final Map<TrackGroup, TrackSelectionOverride> overrides;
  private Comparator<TrackReference> comparator;
  private TrackSelectionListener listener;

  /**
   * Delegates with defStyleAttr 0.
   */
  @SuppressWarnings({"nullness:argument", "nullness:method.invocation"})
  public TrackSelectionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressWarnings({"nullness:argument", "nullness:method.invocation"})
  public TrackSelectionView(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
    int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.radio_button_tint_checked_color),
      ContextCompat.getColor(getContext(), R.color.checkbox_unselected)};
    int[][] states = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    ColorStateList colorStateList = new ColorStateList(states, colors);
    typeface = ResourcesCompat.getFont(context, R.font.poppins_medium);
    // Stops the parent's saved-state dispatch from saving or restoring this view, so selections
    // come only from updateTracks and clicks.
    setSaveFromParentEnabled(false);
    // The TypedArray must be recycled once the resource id is read; the id is 0 when the theme
    // does not define the attribute.
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
    selectableItemBackgroundResId = a.getResourceId(0, 0);
    a.recycle();

    inflater = LayoutInflater.from(context);
    clickListener = new TrackClickListener();

    Resources resources = getResources();
    trackNameProvider = new DefaultTrackNameProvider(resources);

    trackGroups = new ArrayList<>();
    overrides = new HashMap<>();

    // Becomes child 0 and is disabled until tracks exist; rebuildTrackViews keeps the first two
    // children, so the none and auto rows must stay first.
    disableOption =
        (CheckedTextView)
            inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
    disableOption.setText(R.string.exo_track_selection_none);
    setTextFont(disableOption);
    disableOption.setTextColor(getResources().getColor(R.color.download_track_text_color));
    disableOption.setEnabled(false);
    disableOption.setFocusable(true);
    disableOption.setOnClickListener(clickListener);
    disableOption.setVisibility(View.GONE);
    addView(disableOption);

    // Becomes child 1 and starts checked, which stands for "no overrides, player chooses".
    autoOption =
        (CheckedTextView)
            inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false);
    autoOption.setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
    autoOption.setCheckMarkDrawable(R.drawable.lang_check_image);
    autoOption.setTextColor(getResources().getColor(R.color.download_track_text_color));
    autoOption.setText(R.string.exo_track_selection_auto);
    setTextFont(autoOption);
    autoOption.setChecked(true);
    autoOption.setFocusable(true);
    autoOption.setOnClickListener(clickListener);
    addView(autoOption);
  }

  /**
   * Sets whether adaptive selections (consisting of more than one track) can be made using this
   * selection view.
   *
   * <p>For the view to enable adaptive selection it is necessary both for this feature to be
   * enabled, and for the target renderer to support adaptation between the available tracks.
   *
   * @param allowAdaptiveSelections Whether adaptive selection is enabled.
   */
  public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
    // Rebuilds only on an actual change, because a rebuild discards and re-inflates every track
    // row.
    if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      rebuildTrackViews();
    }
  }

  /**
   * Sets whether multiple tracks can be selected within a {@link TrackGroup}.
   *
   * <p>If set to {@code false}, only one track can be selected for each {@link TrackGroup}.
   *
   * <p>If set to {@code true}, multiple tracks can be selected for each {@link TrackGroup}.
   *
   * <p>Regardless of the value of this property, different {@link TrackGroup}s can have tracks
   * selected simultaneously.
   *
   * @param allowMultipleOverrides Whether multiple tracks can be selected within a track group.
   */
  public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
    if (this.allowMultipleOverrides != allowMultipleOverrides) {
      this.allowMultipleOverrides = allowMultipleOverrides;
      // When switching to one override, keeps only the override of the first group in trackGroups
      // order. For example, overrides on groups 0 and 2 become just the one on group 0.
      if (!allowMultipleOverrides && overrides.size() > 1) {
        Map<TrackGroup, TrackSelectionOverride> filteredOverrides =
            filterOverrides(overrides, trackGroups, /* allowMultipleOverrides= */ false);
        overrides.clear();
        overrides.putAll(filteredOverrides);
      }
      rebuildTrackViews();
    }
  }

  /**
   * Sets whether an option is available for disabling the renderer.
   *
   * @param showDisableOption Whether the disable option is shown.
   */
  public void setShowDisableOption(boolean showDisableOption) {
    // Only changes visibility; a hidden none row still follows the disabled flag in
    // updateCheckedStates.
    disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
  }

  /**
   * Sets the {@link TrackNameProvider} and rebuilds the track views.
   *
   * @param trackNameProvider The {@link TrackNameProvider}.
   */
  public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
    // Throws if the provider is null.
    this.trackNameProvider = Assertions.checkNotNull(trackNameProvider);
    rebuildTrackViews();
  }

  /**
   * Updates the selection view to show the provided list of tracks.
   *
   * @param trackGroups Groups of tracks.
   * @param isDisabled Whether the renderer should be considered disabled.
   * @param overrides List of active overrides for tracks in the specified groups.
   * @param comparator An optional comparator to use to determine the display order of the tracks
   *     within each group.
   * @param listener An optional listener that will be called when the user selects a new track
   *     option.
   */
  @SuppressWarnings({"nullness:method.invocation"})
  public void updateTracks(
      List<Tracks.Group> trackGroups,
      boolean isDisabled,
      Map<TrackGroup, TrackSelectionOverride> overrides,
      Comparator<Format> comparator,
      TrackSelectionListener listener) {
    // The stored state is replaced in full here and then rendered by rebuildTrackViews, so callers
    // must pass the complete current selection each time.
    this.disabled = isDisabled;
    // Adapts the Format comparator to TrackReference so Arrays.sort can order rows while keeping
    // each track's original index.
    this.comparator =
        comparator == null ? null : (a, b) -> TrackSelectionView.compareTracks(comparator, a, b);
    this.listener = listener;
    int maxOverridesToShow = allowMultipleOverrides ? overrides.size() : Math.min(overrides.size(), 1);
    this.trackGroups.clear();
    this.trackGroups.addAll(trackGroups);
    this.overrides.clear();
    // Overrides for groups absent from trackGroups are dropped, and with multiple overrides off
    // only the first matching group's override is kept.
    this.overrides.putAll(filterOverrides(overrides, trackGroups, allowMultipleOverrides));
    rebuildTrackViews();
  }

  /**
   * Returns whether the renderer is considered disabled.
   *
   * @return Whether the renderer is considered disabled.
   */
  public boolean getIsDisabled() {
    return disabled;
  }

  /**
   * Returns the current overrides.
   *
   * @return The current overrides.
   */
  public Map<TrackGroup, TrackSelectionOverride> getOverrides() {
    // Returns the live internal map rather than a copy; a caller that keeps it will see later
    // clicks change it.
    return overrides;
  }

  // Internal methods.

  @SuppressWarnings({"nullness:method.invocation", "nullness:argument"})
  private void rebuildTrackViews() {
    // Remove previous track views.
    for (int i = getChildCount() - 1; i >= 2; i--) {
      // Removes from the end so each removal doesn't shift the indexes still to visit. The first
      // two children are kept.
      removeViewAt(i);
    }

    // Rebuilds all track rows after removing every child past the none and auto rows. With no
    // groups, both fixed rows are disabled and it returns before trackViews is reassigned or
    // checked states are refreshed.
    final List<VideoQualitySetting> qualitytrackList = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getVideoQualitySettings();

    if (trackGroups.isEmpty()) {
      disableOption.setEnabled(false);
      autoOption.setEnabled(false);
      return;
    }

    disableOption.setEnabled(true);
    autoOption.setEnabled(true);

    int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.radio_button_tint_checked_color),
      ContextCompat.getColor(getContext(), R.color.checkbox_unselected)};
    int[][] states = new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    ColorStateList colorStateList = new ColorStateList(states, colors);
    trackViews = new CheckedTextView[trackGroups.size()][];
    boolean enableMultipleChoiceForMultipleOverrides = hasMultipleGroups();
    for (int groupIndex = 0; groupIndex < trackGroups.size(); groupIndex++) {
      Tracks.Group trackGroup = trackGroups.get(groupIndex);
      // Adaptive multi-track selection needs both the view flag and the group's own support.
      boolean enableAdaptiveSelections = supportsAdaptive(trackGroup);
      TrackReference[] trackReferences = new TrackReference[trackGroup.length];
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        trackReferences[trackIndex] = new TrackReference(trackGroup, trackIndex);
      }
      if (comparator != null) {
        Arrays.sort(trackReferences, comparator);
      }
      List<String> qualityTitles = collectQualityTitles(trackReferences, qualitytrackList, groupIndex);

      trackViews[groupIndex] = new CheckedTextView[trackGroup.length];
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        // A divider is added once, just before the first row of each group.
        if (trackIndex == 0) {
          addView(inflater.inflate(R.layout.exo_list_divider, this, false));
        }

        // Rows use multiple-choice styling when the group is adaptive or several groups can each
        // hold an override; otherwise they use single-choice styling.
        int trackViewLayoutId =
                !enableAdaptiveSelections && !enableMultipleChoiceForMultipleOverrides
                        ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_multiple_choice;
        CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId, this, false);
        // Unsupported tracks still get a slot in trackViews but are hidden, disabled and untagged,
        // so they never reach toggleOverride.
        if (trackGroup.isTrackSupported(trackReferences[trackIndex].trackIndex)) {
          trackView.setText(buildTrackLabel(trackReferences[trackIndex].getFormat(), trackReferences[trackIndex].getFormat().bitrate));
          trackView.setTextColor(getResources().getColor(R.color.coolGrey));
        } else {
          trackView.setVisibility(GONE);
        }
        if (trackGroup.isTrackSupported(trackReferences[trackIndex].trackIndex)) {
          trackView.setFocusable(true);
          // The tag is how toggleOverride and updateCheckedStates recover the group and the track
          // index from the sorted position.
          trackView.setTag(trackReferences[trackIndex]);
          trackView.setOnClickListener(clickListener);
        } else {
          trackView.setFocusable(false);
          trackView.setEnabled(false);
        }
        trackViews[groupIndex][trackIndex] = trackView;
        addView(trackView);
      }
    }
    // Re-applies checked states from disabled and overrides, since the new rows start unchecked.
    updateCheckedStates();
  }

  /**
   * Builds a list of quality labels, one per track in sorted order. With quality settings, each
   * track is put into the first setting where min < kbps <= max, and each title is added only
   * once. bitRate / 1000 is integer division, so 2,500,700 bps becomes 2500.0 kbps before the
   * comparison. Without settings, each track with a known height and bitrate adds a label such as
   * "720p, 2.50 Mbps", and duplicates are kept.
   */
  private List<String> collectQualityTitles(TrackReference[] trackReferences, List<VideoQualitySetting> qualitytrackList, int groupIndex) {
    List<String> qualityTitles = new ArrayList<>();
    for (int trackIndex = 0; trackIndex < trackReferences.length; trackIndex++) {
      Format format = trackReferences[trackIndex].getFormat();
      int bitRate = trackReferences[trackIndex].getFormat().bitrate;
      if (qualitytrackList != null && !qualitytrackList.isEmpty()) {
        double bitRateKbps = bitRate / 1000;
        for (int i = 0; i < qualitytrackList.size(); i++) {
          Integer minBitrate = qualitytrackList.get(i).getMinBitRate();
          Integer maxBitrate = qualitytrackList.get(i).getMaxBitRate();
          if (minBitrate != null && maxBitrate != null) {
            if (bitRateKbps > minBitrate && bitRateKbps <= maxBitrate) {
              if (!qualityTitles.contains(qualitytrackList.get(i).getDisplayTitle())) {
                qualityTitles.add(qualitytrackList.get(i).getDisplayTitle());
              }
              break;
            }
          }
        }
      } else {
        if (format.height != Format.NO_VALUE && bitRate != Format.NO_VALUE) {
          Float mb = bitRate / (1000 * 1000f);
          Double d = (double) mb;
          String displayTitle = format.height + "p, " + String.format("%.2f", d) + " Mbps";
          qualityTitles.add(displayTitle);
        }
      }
    }
    return qualityTitles;
  }

  /**
   * Builds the label "height p, Mbps" for a track, or an empty string if either value is unknown.
   */
  private static String buildTrackLabel(Format format, int bitrate) {
    // Example: height 720 and bitrate 2,500,000 give 2.5 Mbps, formatted as "720p, 2.50 Mbps".
    // String.format uses the default locale, so the decimal separator can be a comma.
    if (format.height != Format.NO_VALUE && bitrate != Format.NO_VALUE) {
      //Mbps
      Float mb = bitrate / (1000 * 1000f);
      Double d = (double) mb;
      return format.height + "p, " + String.format("%.2f", d) + " Mbps";
    }
    return "";
  }

  /**
   * True only if this view allows adaptive selection and the group supports switching between its
   * tracks.
   */
  private boolean supportsAdaptive(Tracks.Group trackGroup) {
    return allowAdaptiveSelections && trackGroup.isAdaptiveSupported();
  }

  /**
   * Multiple-choice behaviour across groups applies only when it is allowed and there is more than
   * one group to choose from.
   */
  private boolean hasMultipleGroups() {
    return allowMultipleOverrides && trackGroups.size() > 1;
  }

  /**
   * Walks the groups in list order and keeps the overrides whose group appears in the list. When
   * multiple overrides are off, only the first one found is kept. For example, overrides on groups
   * B and C with the list [A, B, C] give just B.
   */
  public static Map<TrackGroup, TrackSelectionOverride> filterOverrides(
      Map<TrackGroup, TrackSelectionOverride> overrides,
      List<Tracks.Group> trackGroups,
      boolean allowMultipleOverrides) {
    Map<TrackGroup, TrackSelectionOverride> filteredOverrides = new HashMap<>();
    for (int i = 0; i < trackGroups.size(); i++) {
      Tracks.Group trackGroup = trackGroups.get(i);
      TrackSelectionOverride override = overrides.get(trackGroup.getMediaTrackGroup());
      if (override != null && (allowMultipleOverrides || filteredOverrides.isEmpty())) {
        filteredOverrides.put(override.mediaTrackGroup, override);
      }
    }
    return filteredOverrides;
  }

  /**
   * Orders two rows by their formats using the caller's comparator.
   */
  private static int compareTracks(Comparator<Format> comparator, TrackReference a, TrackReference b) {
    return comparator.compare(a.getFormat(), b.getFormat());
  }

  /**
   * Links a row to its group and to the track's original index within that group, which survives
   * sorting.
   */
  private static final class TrackReference {

    public final Tracks.Group group;
    public final int trackIndex;

    public TrackReference(Tracks.Group group, int trackIndex) {
      this.group = group;
      this.trackIndex = trackIndex;
    }

    public Format getFormat() {
      return group.getTrackFormat(trackIndex);
    }

  }

  /**
   * Applies the click to the selection state first, then refreshes the visuals, then notifies the
   * listener, so the listener sees the updated map.
   */
  private void onItemClick(View view) {
    if (view == disableOption) {
      selectDisabled();
    } else if (view == autoOption) {
      selectAuto();
    } else {
      toggleOverride(view);
    }
    updateCheckedStates();
    if (listener != null) {
      listener.onTrackSelectionChanged(getIsDisabled(), getOverrides(), selectedTrackIndex);
    }
  }

  /**
   * Clearing overrides while not disabled is what updateCheckedStates reads as the auto choice.
   */
  private void selectAuto() {
    disabled = false;
    overrides.clear();
  }

  private void selectDisabled() {
    disabled = true;
    overrides.clear();
  }

  /**
   * A click on a track always clears disabled. With no override on the group, it creates one for
   * that track, first clearing other groups' overrides if only one is allowed. On a checked row,
   * the track is removed only when adaptive or multi-group choice applies, and the group's
   * override is dropped once empty. On an unchecked row, the track is added (adaptive) or replaces
   * the override. Example with adaptive on: [2], click 4 gives [2, 4], click 2 gives [4], click 4
   * removes the override and auto becomes checked.
   */
  @SuppressWarnings("unchecked")
  private void toggleOverride(View view) {
    disabled = false;
    TrackReference trackReference = (TrackReference) Assertions.checkNotNull(view.getTag());
    TrackGroup trackGroup = trackReference.group.getMediaTrackGroup();
    selectedTrackIndex = trackReference.trackIndex;
    TrackSelectionOverride override = overrides.get(trackGroup);
    if (override == null) {
      if (!allowMultipleOverrides && overrides.size() > 0) {
        overrides.clear();
      }
      overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackReference.trackIndex)));
    } else {
      List<Integer> trackIndices = new ArrayList<>(override.trackIndices);
      // Uses the row's displayed checked state, which updateCheckedStates keeps in line with the
      // overrides.
      boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
      boolean isAdaptiveAllowed = supportsAdaptive(trackReference.group);
      // In plain single-choice mode, clicking an already checked row keeps it selected rather than
      // clearing it.
      boolean isAllowMultipleOverrides = isAdaptiveAllowed || hasMultipleGroups();
      if (isCurrentlySelected && isAllowMultipleOverrides) {
        // Remove the track from the list of overrides.
        trackIndices.remove((Integer) trackReference.trackIndex);
        if (trackIndices.isEmpty()) {
          overrides.remove(trackGroup);
        } else {
          overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
        }
      } else if (!isCurrentlySelected) {
        if (isAdaptiveAllowed) {
          // Add the track to the list of overrides.
          trackIndices.add(trackReference.trackIndex);
          overrides.put(trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
        } else {
          // Replace existing override.
          overrides.put(
              trackGroup,
              new TrackSelectionOverride(trackGroup, ImmutableList.of(trackReference.trackIndex)));
        }
      }
    }
  }

  /**
   * Derives every row's checked state and styling from disabled and overrides: auto is checked
   * only when not disabled and no override exists. Track rows are checked when their original
   * index is in their group's override.
   */
  private void updateCheckedStates() {
    disableOption.setChecked(disabled);
    if (!disabled && overrides.size() == 0) {
      autoOption.setChecked(true);
      autoOption.setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
      autoOption.setCheckMarkDrawable(R.drawable.lang_check_image);
      autoOption.setTextColor(getResources().getColor(R.color.download_track_text_color));
    } else {
      autoOption.setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
      autoOption.setChecked(false);
      autoOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
      autoOption.setTextColor(getResources().getColor(R.color.download_track_text_color));
    }
    for (int i = 0; i < trackViews.length; i++) {
      TrackSelectionOverride override = overrides.get(trackGroups.get(i).getMediaTrackGroup());
      for (int j = 0; j < trackViews[i].length; j++) {
        if (override != null) {
          // Untagged rows (unsupported tracks) are skipped while their group has an override.
          if (trackViews != null && trackViews[i][j].getTag() != null) {
            Logger2.log("track_length>>1", trackViews[i][j].getTag() + "");
            TrackReference tag = (TrackReference) Assertions.checkNotNull(trackViews[i][j].getTag());
            trackViews[i][j].setChecked(override.trackIndices.contains(tag.trackIndex));
            //selected item
            if (override.trackIndices.contains(tag.trackIndex)) {
              trackViews[i][j].setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
              trackViews[i][j].setCheckMarkDrawable(R.drawable.lang_check_image);
              trackViews[i][j].setTextColor(getResources().getColor(R.color.download_track_text_color));

              // Each time a checked track row is found, the none row is restyled with the
              // unchecked drawable.
              disableOption.setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
              disableOption.setChecked(disabled);
              disableOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
              disableOption.setTextColor(getResources().getColor(R.color.download_track_text_color));

            } else {
              trackViews[i][j].setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
              trackViews[i][j].setCheckMarkDrawable(R.drawable.app_lang_uncheck);
              trackViews[i][j].setTextColor(getResources().getColor(R.color.download_track_text_color));
            }
          }
        } else {
          //not selected item
          trackViews[i][j].setChecked(false);
          trackViews[i][j].setBackgroundColor(getResources().getColor(R.color.download_quality_bg));
          trackViews[i][j].setCheckMarkDrawable(R.drawable.app_lang_uncheck);
          trackViews[i][j].setTextColor(getResources().getColor(R.color.download_track_text_color));
        }
      }
    }
  }

  private void setTextFont(CheckedTextView checkedTextView) {
    // The font is applied only when it loaded, custom fonts are enabled in AppConfig, and a view
    // is given.
    if (typeface != null && AppConfig.customFontsEnabled && checkedTextView != null) {
      checkedTextView.setTypeface(typeface);
    }
  }
}
