/*
 * Handles the server's answer to a record form submitted from a rendered template. On success it
 * hides empty layouts and the progress bar and applies favourite changes. For TV guide content it
 * also stores the record value and flags in preferences. A value whose second colon-separated part
 * starts with 0, 3 or 4 either triggers a fresh template fetch or, on the recording screen, closes
 * the dialog. Otherwise the five layouts are cleared and the template is bound again. On failure
 * it hides the progress bar and shows the error message in a toast.
 */
package com.evberen.ott.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import app.callbacks.ActionCallback;

import com.evberen.ott.MainActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.rest.network.RestAdapter;

class RecordFormCallback implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * Gives access, through its formRenderCallback, to the fragment, views, manager and ids used
     * below.
     */
    final RecordSubmitClickListener submitListener;
    /**
     * The submitted option; its code decides whether favourite handling runs.
     */
    final RecordModel record;
    /**
     * Colon-separated value that was sent; its second and last parts select the branches below.
     */
    final String recordValue;

    RecordFormCallback(RecordSubmitClickListener submitListener, RecordModel record, String recordValue) {
        this.submitListener = submitListener;
        this.record = record;
        this.recordValue = recordValue;
    }

    /**
     * A null result does nothing beyond hiding the layouts and the progress bar.
     */
    public void handleRecordResult(String data) {
        BottomRenderingDialogFragment.hideEmptyLayoutsFor(submitListener.formRenderCallback.fragment);
        BottomRenderingDialogFragment.setProgressVisibleFor(submitListener.formRenderCallback.fragment, false, submitListener.formRenderCallback.progressBar);

        // Stays empty unless the record value has a second part.
        String HD_SD_4K_ElementName = "";

        if (data != null) {
            // Adding and removing a favourite both go to the same handler, which receives the
            // whole record.
            if (record.getCode().equalsIgnoreCase("favourite_form") || record.getCode().equalsIgnoreCase("remove_favourite_form")) {
                BottomRenderingDialogFragment.handleFavouriteActionFor(submitListener.formRenderCallback.fragment, record);
            }

            AppPreferences appPreferences = AppPreferences.getInstance(
                    BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment));

            // Only TV guide content stores record state in preferences and sets the refresh flag.
            if (submitListener.formRenderCallback.contentCode.equalsIgnoreCase("navigation_tv_guide")) {
                appPreferences.setBooleanPref("pref_key_tv_guide_refresh", true);

                // A value without a colon skips the series flag and the start or stop action, but
                // is still stored below.
                if (recordValue != null && !recordValue.equalsIgnoreCase("") && recordValue.contains(":")) {
                    String[] parts = recordValue.split(":");
                    // With split(":"), "a:b:series" gives last part "series" and sets the series
                    // flag, while "a:b:once" clears it. Trailing empty parts are dropped, so
                    // "a:b:" gives "b".
                    String lastPart = parts[parts.length - 1];
                    if (lastPart != null && !lastPart.equalsIgnoreCase("") && lastPart.equalsIgnoreCase("series")) {
                        appPreferences.setBooleanPref("pref_key_tv_guide_series", true);
                    } else {
                        appPreferences.setBooleanPref("pref_key_tv_guide_series", false);
                    }

                    // For "a:3x:series" the second part "3x" starts with 3, so the stop branch
                    // runs. A value like "a:" splits to one part, gives an empty string and takes
                    // the start branch.
                    HD_SD_4K_ElementName = parts.length > 1 ? parts[1] : "";
                    if (HD_SD_4K_ElementName.startsWith("0") || HD_SD_4K_ElementName.startsWith("3") || HD_SD_4K_ElementName.startsWith("4")) {
                        // On the recording screen the deletion is reported at once and the dialog
                        // closes. This skips the stop action, the stored value, the fetch and the
                        // rebinding below.
                        if (BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment) != null &&
                                BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment) instanceof MainActivity) {
                            if (((MainActivity) BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment)).isCurrentRecordingFragment()) {
                                ActionCallback listener = BottomRenderingDialogFragment.actionListener;
                                if (listener != null) {
                                    // A visible bottom bar selects DELETE_RECORD and a hidden one
                                    // selects DELETE_RECORD_FROM_VIEWALL, the same choice
                                    // DeleteRecordCallback makes.
                                    if (((MainActivity) BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment)).isBottomBarVisible()) {
                                        listener.onAction(submitListener.formRenderCallback.actionButton, null, ButtonType.DELETE_RECORD);
                                    } else {
                                        listener.onAction(submitListener.formRenderCallback.actionButton, null, ButtonType.DELETE_RECORD_FROM_VIEWALL);
                                    }
                                }
                                submitListener.formRenderCallback.fragment.dismiss();
                                return;
                            }
                        }
                        // Elsewhere the action is stored as stop and the template is fetched with
                        // caching turned off. DeleteRecordCallback reports the deletion and may
                        // close the dialog when the fetch returns.
                        appPreferences.setStringPref("pref_key_tv_guide_record_action", "stop");
                        RestAdapter.enableCache(false);
                        submitListener.formRenderCallback.mediaCatalogManager.getBottomTemplateInfo(
                                submitListener.formRenderCallback.contentId,
                                submitListener.formRenderCallback.targetPath,
                                new DeleteRecordCallback(this, HD_SD_4K_ElementName)
                        );
                    } else {
                        appPreferences.setStringPref("pref_key_tv_guide_record_action", "start");
                    }
                }
                // Stored even when the value is null, empty or lacks a colon.
                appPreferences.setStringPref("pref_key_tv_guide_record", recordValue);

                // The five layouts are emptied before binding, so the new content does not stack
                // on the old views.
                submitListener.formRenderCallback.titleLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.textLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.footerLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.actionLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.radioLayout.removeAllViewsInLayout();

                // The same rebind call is made in both branches, with the last seven arguments
                // null.
                BottomRenderingDialogFragment.bindTemplateContentFor(
                        submitListener.formRenderCallback.fragment,
                        submitListener.formRenderCallback.titleView,
                        submitListener.formRenderCallback.subtitleView,
                        BottomRenderingDialogFragment.getAvailableSoonTv(submitListener.formRenderCallback.fragment),
                        submitListener.formRenderCallback.iconView,
                        submitListener.formRenderCallback.logoView,
                        submitListener.formRenderCallback.titleLayout,
                        submitListener.formRenderCallback.footerLayout,
                        submitListener.formRenderCallback.textLayout,
                        submitListener.formRenderCallback.radioLayout,
                        submitListener.formRenderCallback.actionLayout,
                        submitListener.formRenderCallback.progressBar,
                        submitListener.formRenderCallback.labelView,
                        submitListener.formRenderCallback.valueView,
                        submitListener.formRenderCallback.hintView,
                        submitListener.formRenderCallback.descriptionView,
                        null, null, null, null,
                        null, null, null
                );

            } else {
                // Outside the TV guide no preferences are written; the split here only decides
                // whether to fetch.
                if (recordValue != null && !recordValue.equalsIgnoreCase("") && recordValue.contains(":")) {
                    String[] parts = recordValue.split(":");
                    String lastPart = parts[parts.length - 1];
                    HD_SD_4K_ElementName = parts.length > 1 ? parts[1] : "";
                    if (HD_SD_4K_ElementName.startsWith("0") || HD_SD_4K_ElementName.startsWith("3") || HD_SD_4K_ElementName.startsWith("4")) {
                        // On the recording screen the dialog just closes, with no action-listener
                        // call and no rebinding.
                        if (BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment) != null &&
                                BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment) instanceof MainActivity &&
                                ((MainActivity) BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment)).isCurrentRecordingFragment()) {
                            submitListener.formRenderCallback.fragment.dismiss();
                            return;
                        }
                        // The fetched template is discarded by NoOpBottomTemplateCallback.
                        RestAdapter.enableCache(false);
                        submitListener.formRenderCallback.mediaCatalogManager.getBottomTemplateInfo(
                                submitListener.formRenderCallback.contentId,
                                submitListener.formRenderCallback.targetPath,
                                new NoOpBottomTemplateCallback(this)
                        );
                    }
                }
                submitListener.formRenderCallback.titleLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.textLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.footerLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.actionLayout.removeAllViewsInLayout();
                submitListener.formRenderCallback.radioLayout.removeAllViewsInLayout();

                BottomRenderingDialogFragment.bindTemplateContentFor(
                        submitListener.formRenderCallback.fragment,
                        submitListener.formRenderCallback.titleView,
                        submitListener.formRenderCallback.subtitleView,
                        BottomRenderingDialogFragment.getAvailableSoonTv(submitListener.formRenderCallback.fragment),
                        submitListener.formRenderCallback.iconView,
                        submitListener.formRenderCallback.logoView,
                        submitListener.formRenderCallback.titleLayout,
                        submitListener.formRenderCallback.footerLayout,
                        submitListener.formRenderCallback.textLayout,
                        submitListener.formRenderCallback.radioLayout,
                        submitListener.formRenderCallback.actionLayout,
                        submitListener.formRenderCallback.progressBar,
                        submitListener.formRenderCallback.labelView,
                        submitListener.formRenderCallback.valueView,
                        submitListener.formRenderCallback.hintView,
                        submitListener.formRenderCallback.descriptionView,
                        null, null, null, null,
                        null, null, null
                );
            }
        }
    }

    /**
     * Hides the progress bar; a null error or an empty message shows no toast, and the layouts are
     * left as they were.
     */
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        BottomRenderingDialogFragment.setProgressVisibleFor(submitListener.formRenderCallback.fragment, false, submitListener.formRenderCallback.progressBar);
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(
                    BottomRenderingDialogFragment.getHostActivity(submitListener.formRenderCallback.fragment),
                    error.getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String; null takes the no-op path in handleRecordResult.
        handleRecordResult((String) obj);
    }
}
