/*
 * Builds the action sheet's form from a FormData response. Each element becomes one of four
 * things: a cancel, generic or submit button in LL_1, text in alert_message, or a radio button in
 * a horizontal group added to LL_2. The constructor takes every view, layout parameter and manager
 * the handlers later touch. A one-slot array shared by the radio click handlers and the submit
 * handler holds the current choice, which defaults to the first radio. On success, submitting
 * sends that record through submitFormData, writes record preferences, notifies the fragment's
 * static listener with RECORD and dismisses the sheet.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evberen.ott.R;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.List;

class FormDataCallback implements MediaCatalogManager.MediaCatalogCallback<FormData> {
        /**
         * Owning sheet; it supplies mActivity, the button and radio factories, hidShowProgress and
         * dismiss to every handler built here.
         */
        final ActionBottomSheetDialogFragment fragment;
        private final Resources resources;
        private final LinearLayout.LayoutParams layoutParams;
        private final int btn_bg_selector;
        private final ContextThemeWrapper mWrapper;
        private final LinearLayout player_horizontal_LL_1;
        private final TextView alert_message;
        /**
         * Copied into each radio's RecordModel and later handed to submitFormData as the target
         * path.
         */
        private final String target_path;
        private final LinearLayout.LayoutParams radioLayoutParams;
        private final int radio_bg_selector;
        private final ProgressBar progressBar;
        /**
         * Used only by the submit handler, to send the selected record.
         */
        private final MediaCatalogManager mediaManager;
        /**
         * Receives the radio group at index 0 and is made visible whenever at least one button or
         * radio was built.
         */
        private final LinearLayout player_horizontal_LL_2;
        /**
         * Hidden once a non-empty element list has been rendered.
         */
        private final ImageView imageView_icon;
        /**
         * Shows the message of a failed form request.
         */
        private final AppCompatTextView errorTitle;

        FormDataCallback(ActionBottomSheetDialogFragment actionBottomSheetDialogFragment, Resources resources, LinearLayout.LayoutParams layoutParams, int btn_bg_selector, ContextThemeWrapper mWrapper, LinearLayout player_horizontal_LL_1, TextView alert_message, String target_path, LinearLayout.LayoutParams radioLayoutParams, int radio_bg_selector, ProgressBar progressBar, MediaCatalogManager mediaManager, LinearLayout player_horizontal_LL_2, ImageView imageView_icon, AppCompatTextView errorTitle) {
            this.fragment = actionBottomSheetDialogFragment;
            this.resources = resources;
            this.layoutParams = layoutParams;
            this.btn_bg_selector = btn_bg_selector;
            this.mWrapper = mWrapper;
            this.player_horizontal_LL_1 = player_horizontal_LL_1;
            this.alert_message = alert_message;
            this.target_path = target_path;
            this.radioLayoutParams = radioLayoutParams;
            this.radio_bg_selector = radio_bg_selector;
            this.progressBar = progressBar;
            this.mediaManager = mediaManager;
            this.player_horizontal_LL_2 = player_horizontal_LL_2;
            this.imageView_icon = imageView_icon;
            this.errorTitle = errorTitle;
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            // The failure message goes into the error title, which is then made visible, and the
            // spinner is hidden; no form rows are built.
            this.errorTitle.setText(error.getMessage());
            this.errorTitle.setVisibility(View.VISIBLE);
            this.fragment.hidShowProgress(false, this.progressBar);
        }

        @Override
        public void onSuccess(FormData formData) {
            // For a null or empty list nothing is built and the icon keeps its state; only the
            // progress bar is hidden at the end.
            List<FormData.FormElement> elements = formData.getElements();
            if (elements != null) {
                // radioIndex indexes radio buttons and buttonIndex indexes buttons. Both start at -1 so the
                // pre-increment gives the first one index 0, and -1 after the loop means none of
                // that kind arrived. Example: cancel, button, submit leaves buttonIndex at 2, with the
                // buttons at 0, 1 and 2.
                int radioIndex = -1;
                int buttonIndex = -1;
                int size = elements.size();
                if (size > 0) {
                    // One-element array so the anonymous listeners can replace the selection. It
                    // starts null and is set to the first radio's record, so it stays null only
                    // when the form has no radio buttons.
                    final RecordModel[] selectedRecordModel = new RecordModel[1];
                    // Radios are collected here and the group is attached to LL_2 only after the
                    // loop, and only if at least one radio was built.
                    final RadioGroup rp = new RadioGroup(this.fragment.mActivity);
                    rp.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i = 0; i < size; ++i) {
                        final FormData.FormElement element = elements.get(i);

                        // Field types are matched case-insensitively; a type matching none of the
                        // five branches builds nothing and advances neither index.
                        String fieldType = element.getFieldType();
                        if (fieldType.equalsIgnoreCase("cancel")) {
                            // Cancel uses the localized cancel text and an empty element code,
                            // takes the next button slot, and its click only dismisses the sheet.
                            AppCompatButton appCompatButton = this.fragment.getAppCompatButton(this.resources.getString(R.string.action_cancel), "", ++buttonIndex, this.layoutParams, this.btn_bg_selector, this.mWrapper);
                            appCompatButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    fragment.dismiss();
                                }
                            });
                            // Inserting at buttonIndex keeps the buttons in form order, ahead of any
                            // children LL_1 already holds.
                            this.player_horizontal_LL_1.addView(appCompatButton, buttonIndex);
                            continue;
                        }
                        // A label only fills the message view; when several labels arrive, the
                        // last one wins.
                        if (fieldType.equalsIgnoreCase("label")) {
                            this.alert_message.setText(element.getData());
                            this.alert_message.setVisibility(View.VISIBLE);
                            continue;
                        }
                        if (fieldType.equalsIgnoreCase("button")) {
                            // A generic button shows the element's data as its text and is given
                            // the element code alongside its slot index.
                            AppCompatButton appCompatButton = this.fragment.getAppCompatButton(element.getData(), element.getElementCode(), ++buttonIndex, this.layoutParams, this.btn_bg_selector, this.mWrapper);
                            appCompatButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tag is read as a String. An empty tag, or any value
                                    // other than subscribe or upgrade, does nothing and leaves the
                                    // sheet open.
                                    String val = (String) view.getTag();
                                    if (!val.equalsIgnoreCase("")) {
                                        if (val.equalsIgnoreCase("subscribe")) {
                                            // The listener is static on the fragment class and may
                                            // be null, so it is checked, but the sheet is
                                            // dismissed either way.
                                            if (ActionBottomSheetDialogFragment.mListener != null) {
                                                ActionBottomSheetDialogFragment.mListener.onAction(null, null, ButtonType.SUBSCRIBE);
                                            }
                                            fragment.dismiss();
                                        } else if (val.equalsIgnoreCase("upgrade")) {
                                            if (ActionBottomSheetDialogFragment.mListener != null) {
                                                ActionBottomSheetDialogFragment.mListener.onAction(null, null, ButtonType.UPGRADE);
                                            }
                                            fragment.dismiss();
                                        }
                                    }
                                }
                            });
                            this.player_horizontal_LL_1.addView(appCompatButton, buttonIndex);

                        } else if (fieldType.equalsIgnoreCase("radio-button")) {
                            // Advanced before use so the index equals the radio's position in the
                            // group and its RecordModel id, starting at 0.
                            ++radioIndex;
                            // The record carries everything submitFormData needs: form code,
                            // target path, element code and value, plus the element's data as its
                            // title.
                            final RecordModel recordModel = new RecordModel();
                            recordModel.setTitle(element.getData());
                            recordModel.setElementCode(element.getElementCode());
                            recordModel.setValue(element.getValue());
                            recordModel.setCode(element.getFormCode());
                            recordModel.setTargetPath(this.target_path);
                            recordModel.setId(radioIndex);
                            final RadioButton rb = this.fragment.getAppCompatRadioButton(recordModel, this.radioLayoutParams, this.radio_bg_selector, new ContextThemeWrapper(this.fragment.mActivity, R.style.style_action_radio_button), this.fragment.mActivity, this.resources);
                            // The first radio becomes the default selection, so submit works even
                            // if the user never taps a radio.
                            if (radioIndex == 0) {
                                selectedRecordModel[0] = recordModel;
                            }
                            // The width follows the label while the height
                            // is fixed to margin_default_40. The right margin card_spacing
                            // separates the horizontal buttons.
                            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, (int)this.resources.getDimension(R.dimen.margin_default_40));
                            layoutParams.setMargins(0, 0, (int)this.resources.getDimension(R.dimen.card_spacing), 0);
                            // Inserting at radioIndex appends, because the group holds exactly
                            // radioIndex children at this point: the third radio goes in at 2
                            // after two earlier ones.
                            rp.addView(rb, radioIndex, layoutParams);
                            // A tap reads the view's tag back as a RecordModel and makes it the
                            // shared selection that submit will send.
                            rb.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    RecordModel tag = (RecordModel)view.getTag();
                                    selectedRecordModel[0] = tag;
                                }
                            });
                        } else if (fieldType.equalsIgnoreCase("submit")) {
                            // Submit reads the shared selection at click time, so it sends
                            // whichever radio was tapped last, or the first one if none was
                            // tapped.
                            AppCompatButton appCompatButton = this.fragment.getAppCompatButton(element.getData(), element.getElementCode(), ++buttonIndex, this.layoutParams, this.btn_bg_selector, this.mWrapper);
                            appCompatButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    final RecordModel selectedRecord = selectedRecordModel[0];
                                    if (selectedRecord != null) {
                                        // The spinner is shown and REST caching is switched off
                                        // before the request; nothing in this class turns caching
                                        // back on.
                                        fragment.hidShowProgress(true, progressBar);
                                        RestAdapter.enableCache(false);
                                        // Captured so the response handler can inspect the
                                        // submitted value after the request returns.
                                        final String value = selectedRecord.getValue();
                                        mediaManager.submitFormData(selectedRecord.getCode(), selectedRecord.getTargetPath(), selectedRecord.getElementCode(), value, new MediaCatalogManager.MediaCatalogCallback<String>() {
                                            @Override
                                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                fragment.hidShowProgress(false, progressBar);
                                                // A null error only hides the spinner, with no
                                                // toast, and the sheet stays open.
                                                if (error != null) {
                                                    Toast toast = Toast.makeText(fragment.mActivity, error.getMessage(), Toast.LENGTH_SHORT);
                                                    toast.show();
                                                }
                                            }

                                            @Override
                                            public void onSuccess(String response) {
                                                fragment.hidShowProgress(false, progressBar);
                                                // A null response hides the spinner but writes no
                                                // preferences, sends no notification and keeps the
                                                // sheet open.
                                                if (response != null) {
                                                    Preferences preferences = Preferences.instance(fragment.mActivity);
                                                    boolean r = true;
                                                    // Both flags are set to true on every non-null
                                                    // response; the series flag below is written only
                                                    // when the value contains a colon.
                                                    preferences.setBooleanPreference("pref_key_tv_guide_refresh", Boolean.valueOf(r));
                                                    preferences.setBooleanPreference("pref_key_player_start_record", Boolean.valueOf(r));
                                                    // The last colon-separated part decides the series
                                                    // flag. "a:series" gives true and "a:episode" gives
                                                    // false. "a:" splits to just "a" because trailing
                                                    // empty strings are dropped, so it also gives false.
                                                    // A value with no colon leaves the flag untouched.
                                                    if (value != null && !value.equalsIgnoreCase("") && value.contains(":")) {
                                                        String[] parts = value.split(":");
                                                        String recordType = parts[parts.length - 1];
                                                        if (recordType != null && !recordType.equalsIgnoreCase("") && recordType.equalsIgnoreCase("series")) {
                                                            preferences.setBooleanPreference("pref_key_tv_guide_series", Boolean.valueOf(r));
                                                        } else {
                                                            preferences.setBooleanPreference("pref_key_tv_guide_series", Boolean.valueOf(false));
                                                        }
                                                    }
                                                    // Set to start on every non-null response, whether
                                                    // or not the series flag was written.
                                                    preferences.setStringPreference("pref_key_tv_guide_record_action", "start");
                                                    if (ActionBottomSheetDialogFragment.mListener != null) {
                                                        // The listener receives the submit button that was
                                                        // tapped, captured from the enclosing loop
                                                        // iteration.
                                                        ActionBottomSheetDialogFragment.mListener.onAction(appCompatButton, null, ButtonType.RECORD);
                                                    }
                                                    fragment.dismiss();
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    // Reached only when no record is selected, which happens when
                                    // the form had no radio buttons; the sheet stays open.
                                    Toast toast = Toast.makeText(fragment.mActivity, fragment.getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                            });
                            this.player_horizontal_LL_1.addView(appCompatButton, buttonIndex);
                        }
                    }
                    // Any button, cancel included, reveals both rows, so LL_2 is shown even when
                    // it receives no radio group.
                    if (buttonIndex >= 0) {
                        this.player_horizontal_LL_2.setVisibility(View.VISIBLE);
                        this.player_horizontal_LL_1.setVisibility(View.VISIBLE);
                    }
                    // The first radio button is checked to match the default selection made when radioIndex
                    // was 0. The group is inserted at the top of LL_2.
                    if (radioIndex >= 0) {
                        this.player_horizontal_LL_1.setVisibility(View.VISIBLE);
                        this.player_horizontal_LL_2.setVisibility(View.VISIBLE);
                        ((RadioButton)rp.getChildAt(0)).setChecked(true);
                        this.player_horizontal_LL_2.addView(rp, 0);
                    }
                    // Hidden once a non-empty list is processed, even if no element matched a
                    // known type.
                    this.imageView_icon.setVisibility(View.GONE);
                }
            }
            // Also runs when the list is null or empty, so the spinner is hidden on every
            // successful response.
            this.fragment.hidShowProgress(false, this.progressBar);
        }
    }
