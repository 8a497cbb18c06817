/*
 * Builds and runs a track-picker dialog over an ExoPlayer DefaultTrackSelector, using renderer
 * index 0 for video quality, 1 for audio and 2 for subtitles. showDialog or initDialog reads the
 * mapped groups and the selector's current parameters for one renderer. It then calls
 * createTrackView, which inflates the tab headers, an Auto row, one checkable row per track and,
 * for subtitles, an Off row, and can pre-select a track from a bitrate cap, a caption language or
 * an audio language. A row click reaches onClick(View), which updates rendererDisabled and
 * selectionOverride, restyles the rows, pushes the builder to the selector, syncs caption state on
 * the player and logs analytics. selectCaptionTracks, clearTextSelection and selectAudioLanguage
 * apply selections without the dialog. The flags userInteracted, captionEnabled and
 * audioDefaultApplied persist across dialogs built by the same instance, so the first opening can
 * behave differently from later ones.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.user.VideoQualitySetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import com.evberen.ott.player.ExoPlayerFragment;

public final class PlayerDialogs implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Scratch flag for the track loop in createTrackView: false means the current video track's
     * bitrate label equals player.videoQualityName and should become the override.
     */
    boolean trackSelected = false;
    /**
     * Once true, createTrackView stops applying the audio-language default; set by any click while
     * the audio renderer is shown, or when the default falls back to the first track.
     */
    boolean audioDefaultApplied = false;
    /**
     * True after a caption track has been chosen automatically or by the user; it blocks
     * selectCaptionTracks and the caption-default pass in createTrackView until clearTextSelection
     * or an Off click resets it.
     */
    boolean captionEnabled = false;
    /**
     * Horizontal padding in pixels for every row, read from a dimension resource in
     * createTrackView.
     */
    int contentMargin;
    /**
     * Compared case-insensitively with Format.language to pick a subtitle track;
     * setCaptionLanguage ignores null and empty values, so an earlier value survives them.
     */
    public String captionLanguage;
    /**
     * Audio language used by the audio default in createTrackView; seeded there from the first
     * audio track when empty and no default has been applied yet.
     */
    public String audioLanguage = "";
    /**
     * When true and the user has not clicked yet, the next createTrackView maps the player's
     * configured maximum bitrate onto a quality name once, then clears the flag.
     */
    public boolean bitrateCapPending = false;
    /**
     * Raw list expected to hold Filter.FilterItem entries; it is cast on iteration, and
     * loadLanguageFilter replaces it only when the preferences supply a full list.
     */
    public List languageFilterItems = new ArrayList<>();
    /**
     * The dialog currently built; showDialog and initDialog replace it on every call, and the tab
     * clicks and onClick(View) use whichever instance is current.
     */
    public Dialog dialog;
    /**
     * Set by the first row click; afterwards createTrackView no longer forces the caption
     * preference on or applies the bitrate cap.
     */
    private boolean userInteracted = false;
    private DefaultTrackSelector trackSelector;
    /**
     * Snapshot of the selector's parameters taken when the dialog opens; rendererDisabled is read
     * back from it after the track loop, so loop edits to the builder don't affect it.
     */
    private DefaultTrackSelector.Parameters parameters;
    /**
     * Builder that collects renderer-disabled and override edits; changes reach playback only when
     * it is passed to trackSelector.setParameters.
     */
    private DefaultTrackSelector.Parameters.Builder parametersBuilder;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    /**
     * Renderer index of the open dialog, 0, 1 or 2, which decides which rows exist and which side
     * effects onClick(View) runs.
     */
    private int rendererType;
    /**
     * Only its nullness matters here: with a null factory no group is marked adaptive.
     */
    private final ExoTrackSelection.Factory trackSelectionFactory;

    /**
     * Groups of the current renderer; selectAudioLanguage can also overwrite it with the audio
     * groups.
     */
    private TrackGroupArray trackGroups;
    /**
     * Parallel to trackGroups: true when the factory exists, the renderer supports adaptation for
     * that group and the group holds more than one track.
     */
    private boolean[] adaptiveGroups;
    /**
     * Rows indexed [group][track], including rows that were never added to the layout, so
     * refreshCheckedState can restyle every track.
     */
    private CheckedTextView[][] trackViews;

    /**
     * Activity passed to showDialog or initDialog, used for the dialog and preferences; resources
     * are read from hostActivity instead.
     */
    private Activity activity;
    private Activity hostActivity;
    private ExoPlayerFragment player;
    /**
     * Off, Auto and random-adaptation rows; Off and Auto are created on every createTrackView
     * call, and refreshCheckedState needs both non-null.
     */
    private CheckedTextView offOption;
    private CheckedTextView autoOption;
    private CheckedTextView randomOption;

    /**
     * True when the renderer is switched off; written into the builder together with
     * selectionOverride whenever parameters are pushed.
     */
    private boolean rendererDisabled;
    /**
     * Current group and track selection for the renderer; null means no override, which
     * refreshCheckedState shows as Auto when the renderer is enabled.
     */
    private DefaultTrackSelector.SelectionOverride selectionOverride;


    /**
     * Creates a new instance.
     *
     * @param activity              Activity whose resources style the track list.
     * @param trackSelector         Given {@link DefaultTrackSelector} to be used.
     * @param trackSelectionFactory A factory for adaptive selections; adaptive groups are disabled when null.
     */
    public PlayerDialogs(Activity activity, DefaultTrackSelector trackSelector,
                         ExoTrackSelection.Factory trackSelectionFactory) {
        // The constructor activity supplies resources, fonts and the screen size for the whole
        // lifetime of this instance.
        this.hostActivity = activity;
        this.trackSelector = trackSelector;
        // Initial snapshot and builder; showDialog and initDialog take fresh ones each time a
        // dialog opens.
        this.parameters = this.trackSelector.getParameters();
        this.parametersBuilder = trackSelector.getParameters().buildUpon();
        this.trackSelectionFactory = trackSelectionFactory;
        audioDefaultApplied = false;
    }



    /**
     * Labels a video track "720p" from its height; without a height it converts the bitrate and
     * asks getQualityLabel for a configured quality name.
     */
    private static String getVideoLabel(@NonNull Format format, ExoPlayerFragment player) {
        if (format.height != Format.NO_VALUE) {
            return format.height + "p";

        } else {
            // Scales bits per second by 1024 / 1,000,000: 2,000,000 gives 2.0 * 1024 = 2048, and
            // 1,500,000 gives 1536; a missing bitrate becomes 0.
            int bitrateInKbps = format.bitrate == Format.NO_VALUE ? 0
                    : Math.round((float) format.bitrate / 1000000 * 1024);

            Logger2.log("TrackSelectionHelper", "bitrate : " + bitrateInKbps);
            // A zero bitrate, or one that no configured range covers, gives an empty string, which
            // getTrackLabel turns into "unknown".
            return bitrateInKbps == 0 ? "" : getQualityLabel(bitrateInKbps, player);
        }
    }

    /**
     * Same conversion as getVideoLabel but ignores height, so it yields the quality name that
     * matches player.videoQualityName rather than a height label.
     */
    private static String getBitrateLabel(@NonNull Format format, ExoPlayerFragment player) {
        int bitrateInKbps = format.bitrate == Format.NO_VALUE ? 0
                : Math.round((float) format.bitrate / 1000000 * 1024);
        Logger2.log("TrackSelectionHelper", "bitrate : " + bitrateInKbps);
        return bitrateInKbps == 0 ? "" : getQualityLabel(bitrateInKbps, player);
    }

    /**
     * Maps a track's language to a display title from languageFilterItems and returns the first
     * item whose code matches the language code, or failing that the label.
     */
    private String getLanguageLabel(@NonNull Format format) {
        // "und" is treated as no value for both label and language code.
        String languageLabel = TextUtils.isEmpty(format.label) || "und".equals(format.label) ? ""
                : format.label;

        String languageCode = TextUtils.isEmpty(format.language) || "und".equals(format.language)
                ? "" : format.language;

        if (languageFilterItems != null) {
            for (Filter.FilterItem item : (List<Filter.FilterItem>) languageFilterItems) {
                Logger2.log("langCode", " " + languageCode + "  /  " + item.getCode());
                // Both sides are trimmed and lowercased, so an item code " HI " matches language
                // "hi"; the code is tried before the label for each item.
                if (item.getCode() != null && item.getCode().trim().toLowerCase().equalsIgnoreCase(languageCode.trim().toLowerCase())) {
                    return item.getTitle();
                } else if ((item.getCode() != null && item.getCode().trim().toLowerCase().equalsIgnoreCase(languageLabel.trim().toLowerCase()))) {
                    return item.getTitle();
                }
            }
        }
        // With no match the raw language code is returned, not the label; an empty code becomes
        // "unknown" in getTrackLabel.
        return languageCode;
    }

    /**
     * Picks the row text for one format: video uses a quality or bitrate label, audio and every
     * other type use the language label.
     */
    private String getTrackLabel(Format format, ExoPlayerFragment player, boolean isBitrateNeeded) {
        String trackName;
        // A null format or player yields "unknown", so the row is kept in trackViews but not added
        // to the layout.
        if (format == null || player == null) {
            trackName = "";
        } else if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = !isBitrateNeeded ? getVideoLabel(format, player) : getBitrateLabel(format, player);

        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = getLanguageLabel(format);
        } else {

            trackName = getLanguageLabel(format);
        }

        // "unknown" is a sentinel: createTrackView hides rows carrying it and uses it to mark
        // duplicate labels.
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    /**
     * Builds the dialog content for one renderer; trackGroups, adaptiveGroups, mappedTrackInfo and
     * player must already be set by showDialog or initDialog.
     */
    private View createTrackView(LayoutInflater inflater, Context context, final int rendererType, boolean hasAudioTracks, boolean hasCaptions) {
        // Inflated with no parent, so the dialog's setContentView supplies the layout parameters.
        final View rootView = inflater.inflate(R.layout.track_selection, null);
        ViewGroup root = rootView.findViewById(R.id.root);
        TextView dialogTextView = rootView.findViewById(R.id.dialog_title);
        TextView audioTextView = rootView.findViewById(R.id.audio_title);
        TextView captionsTextView = rootView.findViewById(R.id.caption_title);
        View audioView = rootView.findViewById(R.id.audio_view);
        View captionView = rootView.findViewById(R.id.caption_view);
        RelativeLayout tabsLayout = rootView.findViewById(R.id.tabs_linearlayout);
        if (AppConfig.S) {
            tabsLayout.setBackground(context.getResources().getDrawable(R.drawable.custom_detail_background));
        }
        // Before any click, opening the subtitle tab sets the enableCC preference and resets
        // captionEnabled, so the caption-default pass below runs again for this view.
        if (!userInteracted && rendererType == 2) {
            AppPreferences.getInstance(activity).setBoolPref("enableCC", true);
            captionEnabled = false;
        }
        // The audio tab needs more than one audio group (hasAudioTracks) and the caption tab needs
        // at least one text group; both tabs start unselected with their content hidden.
        if (hasAudioTracks) {
            audioTextView.setSelected(false);
            audioTextView.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.GONE);
        } else {
            audioTextView.setSelected(false);
            audioTextView.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
        }
        if (hasCaptions) {
            captionsTextView.setSelected(false);
            captionsTextView.setVisibility(View.VISIBLE);
            captionView.setVisibility(View.GONE);
        } else {
            captionsTextView.setSelected(false);
            captionsTextView.setVisibility(View.GONE);
            captionView.setVisibility(View.GONE);
        }

        // Renderer indices: 0 video quality, 1 audio, 2 subtitles
        switch (rendererType) {
            case 1:
                // The audio tab is highlighted only when more than one audio group exists;
                // otherwise the caption tab is highlighted instead.
                if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1) != null && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1).length > 1) {
                    audioTextView.setSelected(true);
                    dialogTextView.setSelected(false);
                    captionsTextView.setSelected(false);
                    audioTextView.setTextColor(context.getResources().getColor(R.color.rm_theme_color));
                    audioView.setVisibility(View.VISIBLE);
                    audioTextView.setVisibility(View.VISIBLE);
                } else {
                    audioTextView.setVisibility(View.GONE);
                    audioView.setVisibility(View.GONE);
                    audioTextView.setSelected(false);
                    captionsTextView.setSelected(true);
                    captionsTextView.setVisibility(View.VISIBLE);
                    captionView.setVisibility(View.VISIBLE);
                }
                dialogTextView.setVisibility(View.GONE);
                break;

            case 2:
                // On the subtitle renderer with no text groups, the audio tab is highlighted and
                // the caption tab hidden.
                if (hasCaptions) {
                    captionsTextView.setSelected(true);
                    audioTextView.setSelected(false);
                    captionsTextView.setTextColor(context.getResources().getColor(R.color.rm_theme_color));
                    captionView.setVisibility(View.VISIBLE);
                } else {
                    audioTextView.setSelected(true);
                    audioView.setVisibility(View.VISIBLE);
                    audioTextView.setVisibility(View.VISIBLE);
                    captionsTextView.setVisibility(View.GONE);
                    captionView.setVisibility(View.GONE);
                    captionsTextView.setSelected(false);
                }
                dialogTextView.setSelected(false);
                dialogTextView.setVisibility(View.GONE);
                break;

            case 0:
                // The video tab shows only the quality title; the audio and caption tabs are
                // hidden.
                dialogTextView.setSelected(true);
                audioTextView.setSelected(false);
                captionsTextView.setSelected(false);
                dialogTextView.setTextColor(context.getResources().getColor(R.color.rm_theme_color));
                audioView.setVisibility(View.GONE);
                captionView.setVisibility(View.GONE);
                audioTextView.setVisibility(View.GONE);
                captionsTextView.setVisibility(View.GONE);
                dialogTextView.setVisibility(View.VISIBLE);
                break;
        }

        // Tab clicks rebuild the dialog for the chosen renderer through showDialog, which
        // dismisses the current one, then size the new dialog's window to wrap its content.
        dialogTextView.setOnClickListener(view -> {
            showDialog(getActivity(), getPlayer(), getHostActivity().getResources().getString(R.string.video_quality),
                    getTrackSelector(), 0, true);
            int width = getHostActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getHostActivity().getResources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });


        audioTextView.setOnClickListener(view -> {
            showDialog(getActivity(), getPlayer(), "AUDIO", getTrackSelector(), 1, true);
            int width = getHostActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getHostActivity().getResources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });

        captionsTextView.setOnClickListener(view -> {
            showDialog(getActivity(), getPlayer(), "SUBTITLES", getTrackSelector(), 2, true);
            int width = getHostActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getHostActivity().getResources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });

        // One font and text size are shared by the Auto, track and Off rows so they look alike.
        Typeface mFont = ResourcesCompat.getFont(hostActivity, R.font.poppins_regular);

        contentMargin = (int) context.getResources().getDimension(R.dimen.screen_content_margin);

        // Auto is created for every renderer because refreshCheckedState styles it, but only the
        // video renderer adds it to the layout.
        autoOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, root, false);
        autoOption.setText(hostActivity.getResources().getString(R.string.Auto));
        autoOption.setPadding(contentMargin, 0, contentMargin, 0);
        autoOption.setTextColor(hostActivity.getResources().getColor(R.color.selected_track_text_color));
        autoOption.setTypeface(mFont);
        autoOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostActivity.getResources().getDimension(R.dimen.textsize_14sp));
        autoOption.setFocusable(true);
        autoOption.setOnClickListener(this);


        if (rendererType == 0)
            root.addView(autoOption);
        // Sized before the null check below, so it depends on trackGroups having been set by
        // showDialog or initDialog.
        trackViews = new CheckedTextView[trackGroups.length][];
        // Map the configured maximum bitrate to the closest available quality
        if (trackGroups != null &&  trackGroups.length > 0 && bitrateCapPending && !userInteracted) {
            bitrateCapPending = false; // Reset to ensure it's only applied once
            if (player != null && player.videoQualitySetting != null && player.videoQualitySetting.getMaxBitRate() != null) {
                int maximumBitrate = player.videoQualitySetting.getMaxBitRate();
                boolean filterAppliedQualityNotExist = false;

                // Iterate through all track groups to find the best match
                for (int i = 0; i < trackGroups.length; i++) {
                    TrackGroup trackGroup = trackGroups.get(i);
                    int[] trackBitrates = new int[trackGroup.length];

                    // Collect all the bitrates of the current group
                    for (int j = 0; j < trackGroup.length; j++) {
                        // Same bps-to-label conversion as getBitrateLabel, so the labels compared
                        // here line up with the ones used for row matching below.
                        int bitrateInKbps = trackGroup.getFormat(j).bitrate == Format.NO_VALUE ? 0
                                : Math.round((float) trackGroup.getFormat(j).bitrate / 1000000 * 1024);
                        trackBitrates[j] = bitrateInKbps;
                        // Check if the selected quality already exists
                        if (player != null && player.videoQualityName != null && !player.videoQualityName.trim().isEmpty() &&
                                player.videoQualityName.equalsIgnoreCase(getQualityLabel(bitrateInKbps, player))) {
                            filterAppliedQualityNotExist = true;
                        }
                    }

                    // If the selected quality does not already exist, choose the best one
                    if (!filterAppliedQualityNotExist) {
                        if (trackBitrates.length > 0) {
                            Arrays.sort(trackBitrates); // Sort the bitrates in ascending order
                        }

                        Logger2.log("TrackSelectionHelper", "List of bitrates : " + Arrays.toString(trackBitrates));

                        // Find the closest matching bitrate to the maximum allowed bitrate
                        int closestBitrate = findClosestBitrate(trackBitrates, maximumBitrate);
                        Logger2.log("TrackSelectionHelper", "Closest bitrate of " + maximumBitrate + " is " + closestBitrate);

                        // Set the closest matching quality label
                        player.videoQualityName = getQualityLabel(closestBitrate, player);
                    }
                }
            }
        }


        // Labels repeat across tracks, for example two "720p" tracks; the set is cleared per view
        // so the second occurrence becomes "unknown" and is hidden.
        if (seenLabels != null)
            seenLabels.clear();
        // Seeds the default audio language from the first track of the first audio group, only
        // while no default has been applied and no language is set.
        if (rendererType == 1 && trackGroups != null && trackGroups.length > 0 && !audioDefaultApplied && TextUtils.isEmpty(audioLanguage))
            audioLanguage = trackGroups.get(0).getFormat(0).language;
        // Set when any track is playable; if none are, the Auto row's text changes to the
        // no-tracks string.
        boolean haveSupportedTracks = false;
        boolean haveAdaptiveTracks = false;
        for (int i = 0; i < trackGroups.length; i++) {

            TrackGroup trackGroup = trackGroups.get(i);
            // OR-ed over all groups; any adaptive group creates the random-adaptation row.
            haveAdaptiveTracks |= adaptiveGroups[i];
            trackViews[i] = new CheckedTextView[trackGroup.length];
            for (int j = 0; j < trackGroup.length; j++) {
                // Two labels per track: the display name for the row, and the bitrate label
                // compared with player.videoQualityName.
                String trackName = getTrackLabel(trackGroup.getFormat(j), player, false);
                String trackNameForBitrate = getTrackLabel(trackGroup.getFormat(j), player, true);
                if (seenLabels != null && !trackName.equalsIgnoreCase("unknown")) {
                    if (seenLabels.contains(trackName)) {
                        trackName = "unknown";
                    } else seenLabels.add(trackName);
                }
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(
                        android.R.layout.simple_list_item_single_choice, root, false);
                trackView.setPadding(contentMargin, 0, contentMargin, 0);
                Logger2.log("logToGetClearPicture:", " " + i + " / " + j + " / " + trackName);
                trackView.setText(trackName);
                trackView.setTypeface(mFont);
                trackView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostActivity.getResources().getDimension(R.dimen.textsize_14sp));
                trackView.setTextColor(hostActivity.getResources().getColor(R.color.manatee));
                // Only playable tracks get a Pair(group, track) tag and the click listener;
                // onClick(View) reads that tag, so unsupported rows are disabled instead.
                if (mappedTrackInfo.getTrackSupport(rendererType, i, j) == C.FORMAT_HANDLED) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(i, j));
                    trackView.setOnClickListener(this);
                    // A match clears videoQualityName so that only the first matching track is
                    // selected from the stored name.
                    if (player != null && player.videoQualityName != null && player.videoQualityName.equalsIgnoreCase(trackNameForBitrate)) {
                        Logger2.log("TrackSelectionHelper", " videoquality Name : "
                                + player.videoQualityName
                                + " track name : "
                                + trackNameForBitrate);
                        trackSelected = false;
                        player.videoQualityName = "";
                    } else {
                        trackSelected = true;
                    }
                    // For video, a matched track becomes the override in the builder; the builder
                    // is pushed only by a later setParameters call with it, such as in
                    // onClick(View).
                    if (!trackSelected && rendererType == 0) {

                        selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                        // appendTrack adds the index again to the override's array, so track 2
                        // gives tracks [2, 2] for group i.
                        setOverride(i, appendTrack(selectionOverride, j), false);
                        parametersBuilder.setRendererDisabled(rendererType, rendererDisabled);

                        if (null != selectionOverride)
                            parametersBuilder.setSelectionOverride(rendererType, trackGroups, selectionOverride);
                        else
                            parametersBuilder.clearSelectionOverrides(rendererType);

                        trackSelected = true;
                    }

                    // Caption default, checked per playable track until captionEnabled flips: with
                    // a caption language the first matching track is written to the builder,
                    // otherwise the first playable track becomes the in-memory override only.
                    if (AppPreferences.getInstance(activity).getBoolPref("enableCC") && !captionEnabled &&
                            rendererType == 2) {

                        if (captionLanguage != null && captionLanguage.length() > 0) {
                            Format format = trackGroup.getFormat(j);
                            if (format != null && format.language != null && format.language.equalsIgnoreCase(captionLanguage)) {
                                selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                                parametersBuilder.setRendererDisabled(rendererType, rendererDisabled);
                                if (null != selectionOverride)
                                    parametersBuilder.setSelectionOverride(rendererType, trackGroups, selectionOverride);
                                else
                                    parametersBuilder.clearSelectionOverrides(rendererType);
                                captionEnabled = true;
                            }
                        } else {
                            selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                            captionEnabled = true;
                        }

                    }
                    // Audio default: with a language, each matching track overwrites the override,
                    // so the last match stands and the flag stays false; with no language, the
                    // first playable track is chosen and the flag is set.
                    if (!audioDefaultApplied && rendererType == 1) {
                        if (audioLanguage != null && audioLanguage.length() > 0) {
                            Format format = trackGroup.getFormat(j);
                            if (format != null && format.language != null && format.language.equalsIgnoreCase(audioLanguage)) {
                                selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                                parametersBuilder.setRendererDisabled(rendererType, rendererDisabled);
                                if (null != selectionOverride)
                                    parametersBuilder.setSelectionOverride(rendererType, trackGroups, selectionOverride);
                                else
                                    parametersBuilder.clearSelectionOverrides(rendererType);
                            }
                        } else {
                            selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                            audioDefaultApplied = true;

                        }
                    }

                    haveSupportedTracks = true;
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                // Every row is stored so check styling can reach it, but rows labeled "unknown"
                // (no label or duplicate) are not added to the layout.
                trackViews[i][j] = trackView;
                if (!trackView.getText().toString().equalsIgnoreCase("unknown")) {
                    root.addView(trackView);
                    Logger2.log("logToGetClearPicture:stage2", " " + i + " / " + j + " / " + trackName);
                }
            }
        }

        offOption = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, root, false);
        // Off is created for every renderer because refreshCheckedState styles it, but only the
        // subtitle renderer adds it to the layout.
        offOption.setPadding(contentMargin, 0, contentMargin, 0);
        offOption.setText(R.string.selection_off);
        offOption.setTypeface(mFont);
        offOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, hostActivity.getResources().getDimension(R.dimen.textsize_14sp));
        offOption.setFocusable(true);
        // Read again after the loop from the selector's parameters. refreshCheckedState below then
        // checks Off only for a disabled renderer, and Auto only for an enabled one with no override.
        rendererDisabled = parameters.getRendererDisabled(rendererType);
        offOption.setOnClickListener(this);
        if (rendererType == 2) {
            root.addView(offOption);
        }
        // Auto then shows the no-tracks text; the random row is built only when tracks exist and
        // at least one group is adaptive.
        if (!haveSupportedTracks) {
            // Indicate that there are no tracks available.
            autoOption.setText(R.string.selection_default_none);
        } else if (haveAdaptiveTracks) {
            // Multiple-choice row whose enabled state refreshCheckedState ties to an override with
            // more than one track.
            randomOption = (CheckedTextView)
                    inflater.inflate(android.R.layout.simple_list_item_multiple_choice, root, false);
            randomOption.setText(R.string.enable_random_adaptation);
            randomOption.setOnClickListener(this);
        }

        // Applies the check styling for the state read in showDialog or initDialog, adjusted by
        // any defaults chosen in the loop.
        refreshCheckedState();

        return rootView;
    }

    /**
     * Field initializer, so the list exists before any createTrackView call.
     */
    private List seenLabels = new ArrayList<>();

    /**
     * Returns the entry with the smallest absolute difference from maxBitrate; ties keep the
     * earlier entry because the comparison is strict. The array must hold at least one element,
     * since bitrates[0] is read first.
     */
    private int findClosestBitrate(int[] bitrates, int maxBitrate) {
        int closest = 0;
        int minDifference = Math.abs(bitrates[0] - maxBitrate);

        // Find the closest bitrate to the max bitrate
        for (int i = 1; i < bitrates.length; i++) {
            int difference = Math.abs(bitrates[i] - maxBitrate);
            if (difference < minDifference) {
                closest = i;
                minDifference = difference;
            }
        }

        return bitrates[closest];
    }

    /**
     * Returns the title of the last filter item whose trimmed code equals the argument ignoring
     * case, or an empty string when there is no list, no argument or no match.
     */
    private String getFilterTitle(String audioLangCode) {
        String titleToReturn = "";
        if (languageFilterItems != null && !TextUtils.isEmpty(audioLangCode)) {
            for (Filter.FilterItem item : (List<Filter.FilterItem>) languageFilterItems) {
                if (item.getCode() != null && item.getCode().trim().equalsIgnoreCase(audioLangCode)) {
                    titleToReturn = item.getTitle();
                }
            }
        }
        return titleToReturn;
    }

    /**
     * Returns a copy of the override's track array with trackIndex appended; the override itself
     * is not changed.
     */
    private static int[] appendTrack(DefaultTrackSelector.SelectionOverride override, int trackIndex) {
        int[] tracks = override.tracks;
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = trackIndex;
        return tracks;
    }

    /**
     * Finds the first configured quality whose range holds the bitrate, with the minimum excluded
     * and the maximum included: with ranges (0, 1000] and (1000, 3000], 1024 falls in the second
     * and 1000 in the first.
     */
    public static String getQualityLabel(int bitrateInKbps, ExoPlayerFragment player) {
        String qualityLabel = "";
        int size = player != null && player.videoQualityList != null ? player.videoQualityList.size() : 0;
        if (player != null) {
            if (size > 0) {
                List list = player.videoQualityList;
                for (int i = 0; i < size; i++) {
                    Integer minBitRate = ((VideoQualitySetting) (list.get(i))).getMinBitRate();
                    Integer maxBitRate = ((VideoQualitySetting) (list.get(i))).getMaxBitRate();
                    // Entries missing either bound are skipped; a bitrate of 0 never matches a
                    // range starting at 0, so it yields an empty string.
                    if (minBitRate != null && maxBitRate != null && bitrateInKbps > minBitRate && bitrateInKbps <= maxBitRate) {
                        // A blank display title falls back to the number, for example "1024 Kbps".
                        qualityLabel = !TextUtils.isEmpty(((VideoQualitySetting) (list.get(i))).getDisplayTitle()) ?
                                ((VideoQualitySetting) (list.get(i))).getDisplayTitle() :
                                bitrateInKbps + " Kbps";
                        break;
                    }
                }
            }
        }
        return qualityLabel;
    }

    /**
     * Replaces the in-memory override with the group and track array; nothing is written to the
     * builder here.
     */
    private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {
        selectionOverride = new DefaultTrackSelector.SelectionOverride(group, tracks);
    }

    private void refreshCheckedState() {

        // Auto shows checked only when the renderer is enabled and there is no override. A
        // subtitle track also needs player.isCcEnabled to show as checked.
        if (rendererDisabled) {
            offOption.setChecked(rendererDisabled);
            offOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
            offOption.setCheckMarkDrawable(R.drawable.lang_check_image);
            offOption.setTextColor(hostActivity.getResources().getColor(R.color.selected_track_text_color));
        } else {
            offOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
            offOption.setChecked(rendererDisabled);
            offOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
            offOption.setTextColor(hostActivity.getResources().getColor(R.color.text_50_wite_color));
        }

        if (!rendererDisabled && selectionOverride == null) {
            autoOption.setChecked(true);
            autoOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
            autoOption.setCheckMarkDrawable(R.drawable.lang_check_image);
            autoOption.setTextColor(hostActivity.getResources().getColor(R.color.selected_track_text_color));
        } else {
            autoOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
            autoOption.setChecked(false);
            autoOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
            autoOption.setTextColor(hostActivity.getResources().getColor(R.color.track_text_color));
        }

        // Walks every stored row, including hidden ones, and checks the rows contained in the
        // override's group; for subtitles, player.CCEnabled must also be true.
        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                if (rendererType == 2) {
                    // player is dereferenced only when a subtitle override matches, so the
                    // subtitle path needs a player set by showDialog or initDialog.
                    if (selectionOverride != null && selectionOverride.groupIndex == i && selectionOverride.containsTrack(j) && player.CCEnabled) {
                        Logger2.log("trackSelectionLogics", selectionOverride.groupIndex + " / " + selectionOverride.containsTrack(j) + "  / " + i);
                        if (trackViews[i][j] != null) {
                            trackViews[i][j].setChecked(true);
                            trackViews[i][j].setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                            trackViews[i][j].setCheckMarkDrawable(R.drawable.lang_check_image);
                            trackViews[i][j].setTextColor(hostActivity.getResources().getColor(R.color.selected_track_text_color));
                        }
                        // A checked track gives Off the unchecked drawable and muted color, while
                        // its checked flag still equals rendererDisabled.
                        offOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                        offOption.setChecked(rendererDisabled);
                        offOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
                        offOption.setTextColor(hostActivity.getResources().getColor(R.color.text_50_wite_color));
                    } else {
                        if (trackViews[i][j] != null) {
                            trackViews[i][j].setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                            trackViews[i][j].setChecked(false);
                            trackViews[i][j].setCheckMarkDrawable(R.drawable.app_lang_uncheck);
                            trackViews[i][j].setTextColor(hostActivity.getResources().getColor(R.color.track_text_color));
                        }
                    }
                } else {
                    if (selectionOverride != null && selectionOverride.groupIndex == i && selectionOverride.containsTrack(j)) {
                        Logger2.log("trackSelectionLogics", selectionOverride.groupIndex + " / " + selectionOverride.containsTrack(j) + "  / " + i);
                        if (trackViews[i][j] != null) {
                            trackViews[i][j].setChecked(true);
                            trackViews[i][j].setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                            trackViews[i][j].setCheckMarkDrawable(R.drawable.lang_check_image);
                            trackViews[i][j].setTextColor(hostActivity.getResources().getColor(R.color.selected_track_text_color));
                        }
                        offOption.setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                        offOption.setChecked(rendererDisabled);
                        offOption.setCheckMarkDrawable(R.drawable.app_lang_uncheck);
                        offOption.setTextColor(hostActivity.getResources().getColor(R.color.text_50_wite_color));
                    } else {
                        if (trackViews[i][j] != null) {
                            trackViews[i][j].setBackgroundColor(hostActivity.getResources().getColor(R.color.download_quality_bg));
                            trackViews[i][j].setChecked(false);
                            trackViews[i][j].setCheckMarkDrawable(R.drawable.app_lang_uncheck);
                            trackViews[i][j].setTextColor(hostActivity.getResources().getColor(R.color.track_text_color));
                        }
                    }
                }
            }
        }
        // Random adaptation is offered only for an enabled renderer whose override holds more than
        // one track, such as the [j, j] arrays built by appendTrack.
        if (randomOption != null) {
            boolean enableRandomTracks =
                    !rendererDisabled && selectionOverride != null && selectionOverride.length > 1;
            randomOption.setEnabled(enableRandomTracks);
            randomOption.setFocusable(enableRandomTracks);
        }
    }

    /**
     * Turns subtitles back to automatic choice: clears text overrides, stops selecting
     * undetermined-language text, pushes the builder and lets the caption defaults run again.
     */
    public void clearTextSelection() {
        if (null != parametersBuilder) {
            // Uses whatever rendererDisabled holds from the last dialog or selection, which may
            // have been read for another renderer.
            parametersBuilder.setRendererDisabled(2, rendererDisabled);
            parametersBuilder.clearSelectionOverrides(2);
            parametersBuilder.setSelectUndeterminedTextLanguage(false).build();
            trackSelector.setParameters(parametersBuilder);
            captionEnabled = false;
        }
    }

    /**
     * Returns false when there is no mapping or a caption is already enabled. Otherwise it writes
     * the parameters once per text track. With a caption language, the last matching track's
     * override stands. If none match, the text overrides are cleared. Without a
     * language, the last text track wins. It returns true even when there are no text groups.
     */
    public boolean selectCaptionTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        if (mappedTrackInfo == null || captionEnabled) {
            return false;
        }
        // Works on the text renderer's groups regardless of which renderer the dialog last showed.
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(2);
        Logger2.log("TrackGroupArray", " : " + trackGroups);
        // Reset so that only a match found in this pass can become the override.
        selectionOverride = null;
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            for (int j = 0; j < trackGroup.length; j++) {
                if (captionLanguage != null && captionLanguage.trim().length() > 0) {
                    Format format = trackGroup.getFormat(j);
                    if (format != null && format.language != null && format.language.equalsIgnoreCase(captionLanguage)) {
                        selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                    }
                } else {
                    selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);
                }
                // Parameters are pushed after every track, so the final push reflects the last
                // match, or cleared overrides if nothing matched.
                parametersBuilder.setRendererDisabled(2, rendererDisabled);
                if (null != selectionOverride)
                    parametersBuilder.setSelectionOverride(2, trackGroups, selectionOverride);
                else
                    parametersBuilder.clearSelectionOverrides(2);


                parametersBuilder.setSelectUndeterminedTextLanguage(true).build();
                trackSelector.setParameters(parametersBuilder);
                captionEnabled = true;
            }
        }
        return true;
    }


    /**
     * Reads the language filter list from the SDK preferences; if any link of the chain is null,
     * the previous list is kept.
     */
    public void loadLanguageFilter() {
        PreferenceManager config = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        if (config != null && config.getLanguagesFilterList() != null && config.getLanguagesFilterList().getFilterItems() != null) {
            languageFilterItems = config.getLanguagesFilterList().getFilterItems();
        }
    }

    // DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parametersBuilder.setRendererDisabled(rendererType, rendererDisabled);
        if (null != selectionOverride)
            parametersBuilder.setSelectionOverride(rendererType, trackGroups, selectionOverride);
        else
            parametersBuilder.clearSelectionOverrides(rendererType);
    }

    /**
     * Stores the given language when non-empty, then re-applies the user's saved audio choice when
     * there are two or more audio groups, and finally sets the event title.
     */
    public void selectAudioLanguage(String audioLanguage) {
        if (audioLanguage != null && audioLanguage.length() > 0) {
            this.audioLanguage = audioLanguage;
        }

        String audioSelectedByUser = AppPreferences.getInstance(OTTApplication.getCurrentContext())
                .getSelectedAudioByUser();
        // Needs more than one audio group and a saved language; otherwise the selector is left
        // untouched.
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1) != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1).length > 1
                && !TextUtils.isEmpty(audioSelectedByUser)) {

            int rendererIndex = 1; // known renderer index for audio tracks

            for (int i = 0; i < trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex).length; i++) {

                TrackGroup trackGroup = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex).get(i);
                // Replaces the shared trackGroups with the audio groups, which later code such as
                // onClick(View) and the title check below reads.
                this.trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);

                for (int j = 0; j < trackGroup.length; j++) {
                    Format format = trackGroup.getFormat(j);
                    // Every track whose language equals the saved one is written and pushed, so
                    // the last match across groups stands.
                    if (format != null && format.language != null && format.language.equalsIgnoreCase(audioSelectedByUser)) {

                        selectionOverride = new DefaultTrackSelector.SelectionOverride(i, j);

                        this.audioLanguage = audioSelectedByUser;

                        // Selecting the saved language also re-enables the audio renderer.
                        parametersBuilder.setRendererDisabled(rendererIndex, false);

                        if (null != selectionOverride)
                            parametersBuilder.setSelectionOverride(rendererIndex, this.trackGroups, selectionOverride);
                        else
                            parametersBuilder.clearSelectionOverrides(rendererIndex);

                        trackSelector.setParameters(parametersBuilder);
                    }
                }
            }
        }
        loadLanguageFilter();
        // The title comes from the language filter only when trackGroups, whichever renderer last
        // set it, holds more than one group; otherwise it is cleared.
        if (trackGroups != null && trackGroups.length > 1) {
            EventPayload.getInstance().setEventTitle(getFilterTitle(this.audioLanguage));
        } else
            EventPayload.getInstance().setEventTitle("");
    }

    /**
     * Null or empty input is ignored, so an earlier caption language stays in place.
     */
    public void setCaptionLanguage(String captionLanguage) {
        if (captionLanguage != null && captionLanguage.length() > 0) {
            this.captionLanguage = captionLanguage;
        }
    }


    private ExoPlayerFragment getPlayer() {
        return player;
    }

    /**
     * Builds the dialog like showDialog, but has no early return for missing mapped info, does not
     * reload the language filter and does not resize the window.
     */
    public void initDialog(Activity activity, ExoPlayerFragment player, CharSequence title, DefaultTrackSelector trackSelector, int rendererIndex, boolean enableNow) {
        this.trackSelector = trackSelector;
        this.mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        rendererType = rendererIndex;

        this.activity = activity;
        this.player = player;

        // Throws if the selector has no mapped track info yet, since mappedTrackInfo is used
        // without a check.
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        adaptiveGroups = new boolean[trackGroups.length];
        for (int i = 0; i < trackGroups.length; i++) {
            adaptiveGroups[i] = trackSelectionFactory != null
                    && mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, /* includeCapabilitiesExceededTracks= */ false)
                    != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
                    && trackGroups.get(i).length > 1;
        }

        this.parameters = trackSelector.getParameters();
        this.parametersBuilder = parameters.buildUpon();
        // Dialog state starts from the selector's current parameters, so rows reflect the
        // selection actually in force.
        rendererDisabled = parameters.getRendererDisabled(rendererIndex);
        selectionOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);


        if (selectionOverride != null) {
            Logger2.log("OverRide", "dialog : grp index : " + selectionOverride.groupIndex + " trackIndex : " + selectionOverride.tracks.length);
        }

        // Any earlier dialog is dismissed before a new one replaces it.
        if (null != dialog)
            dialog.dismiss();
        boolean hasAudioTracks = trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1) != null
                && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1).length > 1;
        boolean hasCaptions = trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null
                && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length > 0;
        dialog = new Dialog(activity, com.razorpay.R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        View view = createTrackView(inflater, activity, rendererIndex, hasAudioTracks, hasCaptions);
        dialog.setContentView(view);
        if (enableNow)
            dialog.show();
    }

    /**
     * Entry point for opening the picker; returns without changes when the selector has not mapped
     * tracks yet.
     */
    public void showDialog(Activity activity, ExoPlayerFragment player, CharSequence title, DefaultTrackSelector trackSelector, int rendererIndex, boolean enableNow) {
        this.trackSelector = trackSelector;
        this.mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null)
            return;
        rendererType = rendererIndex;

        this.activity = activity;
        this.player = player;

        // Reads the groups of the mapped renderer.
        if (mappedTrackInfo != null) {
            trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        }
        // Loaded before the rows are built so language rows can use filter titles.
        loadLanguageFilter();
        if (trackGroups != null) {
            adaptiveGroups = new boolean[trackGroups.length];
            for (int i = 0; i < trackGroups.length; i++) {
                if (adaptiveGroups != null) {
                    adaptiveGroups[i] = trackSelectionFactory != null
                            && mappedTrackInfo != null
                            && mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, /* includeCapabilitiesExceededTracks= */ false)
                            != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
                            && trackGroups.get(i).length > 1;
                }
            }
        }
        this.parameters = trackSelector.getParameters();
        this.parametersBuilder = parameters.buildUpon();
        rendererDisabled = parameters.getRendererDisabled(rendererIndex);
        // The override is looked up for the exact groups shown; if the selector holds none for
        // them this is null and Auto or Off applies.
        selectionOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);


        if (selectionOverride != null) {
            Logger2.log("OverRide", "dialog : grp index : " + selectionOverride.groupIndex + " trackIndex : " + selectionOverride.tracks.length);
        }


        // Only a showing dialog is dismissed; a new Dialog is created every call either way.
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
        boolean hasAudioTracks = trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1) != null
                && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(1).length > 1;
        boolean hasCaptions = trackSelector.getCurrentMappedTrackInfo() != null &&
                trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null
                && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length > 0;
        dialog = new Dialog(activity, com.razorpay.R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        View view = createTrackView(inflater, activity, rendererIndex, hasAudioTracks, hasCaptions);
        dialog.setContentView(view);

        int width = hostActivity.getResources().getDisplayMetrics().widthPixels;
        int height = hostActivity.getResources().getDisplayMetrics().heightPixels;

        // The window is sized to wrap its content before showing, matching what the tab click
        // handlers do.
        if (enableNow) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.show();

        }

    }


    /**
     * Logs one player-control attribute to analytics; a NullPointerException from the tracker is
     * caught and the event is dropped.
     */
    public void sendTrackEvent(final String controlName, final String controlValue) {
        try {
            final HashMap<String, String> ATTRIBUTE_PLAYER_CONTROLS = new HashMap<>();
            ATTRIBUTE_PLAYER_CONTROLS.put(AnalyticsTracker.playerControlsName, controlValue);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, null,
                    null, controlName, AnalyticsTracker.playerPageName, ATTRIBUTE_PLAYER_CONTROLS);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Same as sendTrackEvent but also records the bitrate string.
     */
    public void sendQualityEvent(final String controlName, final String controlValue, String bitrate) {
        try {
            final HashMap<String, String> ATTRIBUTE_PLAYER_CONTROLS = new HashMap<>();
            ATTRIBUTE_PLAYER_CONTROLS.put(AnalyticsTracker.playerControlsName, controlValue);
            ATTRIBUTE_PLAYER_CONTROLS.put(AnalyticsTracker.bitRateName, bitrate);
            Logger2.log("TAG", "#ATTRIBUTE_PLAYER_CONTROLS : " + controlValue);
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PLAYER, null, null,
                    null, controlName, AnalyticsTracker.playerPageName, ATTRIBUTE_PLAYER_CONTROLS);
        } catch (NullPointerException e) {
        }
    }

    private Activity getActivity() {
        return activity;
    }

    private Activity getHostActivity() {
        return hostActivity;
    }

    private DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * Handles every row: updates rendererDisabled and selectionOverride, restyles rows, pushes
     * parameters, then runs per-renderer side effects and closes the dialog.
     */
    @Override
    public void onClick(View view) {
        userInteracted = true;
        // Any click while the audio renderer is shown stops the automatic audio default on later
        // openings.
        if (!audioDefaultApplied && rendererType == 1) {
            audioDefaultApplied = true;
        }
        // Stays -1 for Off, Auto and random, which the analytics value below reports as "Auto".
        int selectedPosition = -1;
        if (view == offOption) {
            rendererDisabled = true;
            this.selectionOverride = null;
        } else if (view == autoOption) {
            rendererDisabled = false;
            this.selectionOverride = null;
        } else if (view == randomOption) {
            // Keeps the current group and tracks as they are; only a selectionOverride that is not
            // null can be reused here.
            setOverride(selectionOverride.groupIndex, selectionOverride.tracks, !randomOption.isChecked());
        } else {
            rendererDisabled = false;
            // Only playable track rows reach this branch, as only they carry a Pair tag and this
            // listener.
            Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
            int groupIndex = tag.first;
            int trackIndex = tag.second;
            selectedPosition = trackIndex;
            selectionOverride = null;
            boolean isEnabled = adaptiveGroups[groupIndex];
            // Replace any override.
            Logger2.log("OverRide", "onClick : grp index : " + groupIndex + " trackIndex : " + trackIndex);
            selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
        }
        // Styling is refreshed from the new state before the parameters are pushed.
        refreshCheckedState();


        parametersBuilder.setRendererDisabled(rendererType, rendererDisabled);
        if (null != selectionOverride)
            parametersBuilder.setSelectionOverride(rendererType, trackGroups, selectionOverride);
        else
            parametersBuilder.clearSelectionOverrides(rendererType);

        // Commits every edit collected in the builder, including any made earlier by
        // createTrackView.
        trackSelector.setParameters(parametersBuilder);
        // For subtitles, the enableCC preference, player.CCEnabled, captionEnabled and the
        // captions button icon all follow whether Off was chosen.
        if (rendererType == 2 && rendererDisabled) {
            AppPreferences.getInstance(activity).setBoolPref("enableCC", false);
            player.CCEnabled = false;
            captionEnabled = false;
            sendTrackEvent(AnalyticsTracker.playerPageValue, AnalyticsTracker.subtitlesOffValue);
            player.playerCaptionsBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_player_cc_off));
        } else if (rendererType == 2) {
            AppPreferences.getInstance(activity).setBoolPref("enableCC", true);
            player.CCEnabled = true;
            captionEnabled = true;
            sendTrackEvent(AnalyticsTracker.playerPageValue, AnalyticsTracker.subtitlesOnValue);
            player.playerCaptionsBtn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_player_cc_on));
        }
        // Video and audio clicks send a quality event with the chosen track's raw bitrate, for
        // example "2000000", or "Auto" when no track row was clicked; subtitles log an enabled or
        // disabled action instead.
        if (rendererType != 2) {
            sendQualityEvent(AnalyticsTracker.playerPageValue, AnalyticsTracker.settingsValue,
                    "" + ((view == autoOption || selectedPosition < 0) ? "Auto" : trackGroups.get(selectionOverride.groupIndex).getFormat(selectedPosition).bitrate));
        } else {
            if (rendererDisabled) {
                AnalyticsTracker.getInstance().logEventToProviders("player_actions", AnalyticsHelper.getInstance().getEventParams(AnalyticsKeys.ccDisabled));
            } else {
                AnalyticsTracker.getInstance().logEventToProviders("player_actions", AnalyticsHelper.getInstance().getEventParams(AnalyticsKeys.ccEnabled));
            }
        }

        // Saves the chosen audio language for selectAudioLanguage to reapply later; after Auto or
        // Off the override is null and the lookup throws, so the catch leaves the title and saved
        // choice unchanged.
        if (rendererType == 1) {
            try {
                if (trackGroups != null) {
                    String labelLang = getLanguageLabel(trackGroups.get(selectionOverride.groupIndex).getFormat(selectedPosition));
                    EventPayload.getInstance().setEventTitle(getFilterTitle(labelLang));
                    AppPreferences.getInstance(trackSelector.context).setSelectedAudioByUser(trackGroups.get(selectionOverride.groupIndex).getFormat(selectedPosition).language);
                }

            } catch (Exception e) {
            }

        }

        // The dialog closes after each selection; a tab switch instead builds a new one through
        // showDialog.
        if (dialog.isShowing())
            dialog.dismiss();

    }
}
