/*
 * Builds the form part of the action bottom sheet from a FormData response. Each form element
 * becomes one of three things: a cancel, plain or submit button in the bottom row, a title or
 * label text in the upgrade area, or an option in a vertical RadioGroup. Every view and setting
 * comes in through the constructor from ActionBottomSheetDialogFragment and is handed back to the
 * fragment's fromDataAPI and drawDialog, so later steps redraw the same containers. Submit posts
 * the chosen radio option through MediaCatalogManager.submitFormData. It may then write tv guide
 * flags to Preferences and fetch the bottom template again, and it redraws the dialog.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.evberen.ott.MainActivity;
import com.evberen.ott.R;
import com.evberen.ott.enums.ButtonType;
import app.callbacks.ActionCallback;
import com.evberen.ott.models.RecordModel;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.List;

/**
 * Callback given to MediaCatalogManager for a form request. All its fields are final references
 * set once by the constructor, and the state that changes while the form is open lives in local
 * single-slot arrays inside onSuccess.
 */
class ActionFormDataCallback implements MediaCatalogManager.MediaCatalogCallback<FormData>
    {
final ActionBottomSheetDialogFragment fragment ;

final  LinearLayout bottomButtonsLayout ;

final  LinearLayout buttonsHorizontalLayout ;

final  LinearLayout buttonsSubLayout ;

/**
 * Drawable resource id handed to getAppCompatButton for every bottom-row button, and passed on
 * unchanged to fromDataAPI; the record listener supplies R.drawable.bg_tv_action_button_background
 * here.
 */
final  int buttonBackgroundSelector ;

final  LinearLayout.LayoutParams layoutParams ;

final  LinearLayout radioGroupLayout ;

final  Resources resources ;

final LinearLayout.LayoutParams subLayoutParams ;

final  LinearLayout upgradeLayout ;

final  ContextThemeWrapper themeWrapper ;

/**
 * Passed to fromDataAPI when a plain form button is clicked, rather than the clicked button
 * itself, and passed to the listener's onAction on the delete-recording path.
 */
final  AppCompatButton btn ;

/**
 * Copied into every radio option's RecordModel, so submit posts to this path; it is also sent with
 * keyCode to getBottomTemplateInfo and to fromDataAPI.
 */
final  String finalTargetPath ;

final  LinearLayout.LayoutParams radioLayoutParams ;

final  int radioBackgroundSelector ;

/**
 * Shown when submit starts and hidden when the form request fails, at the end of onSuccess, and
 * when the submit request succeeds or fails.
 */
final  ProgressBar progressBar ;

final  MediaCatalogManager mediaManager ;

/**
 * Compared case-insensitively with "navigation_tv_guide" after a successful submit to choose
 * between the branch that writes tv guide preferences and the one that does not, so it must be
 * non-null when a submit succeeds.
 */
final  String navigationFragment ;

final  TextView alertMessage ;

final  TextView alertSubMessage ;

final  TextView alertSubTitle ;

final  TextView alertSubTitle1 ;

final  TextView alertSubTitle2 ;

final  ImageView iconImage ;

final  ImageView partnerIcon ;

/**
 * Sent with finalTargetPath to getBottomTemplateInfo after some submits, and handed on to
 * fromDataAPI.
 */
final  String keyCode ;

final  AppCompatTextView errorTitle ;

/**
 * Only stores references; nothing is cleared or drawn until the manager calls onSuccess or
 * onFailure.
 */
ActionFormDataCallback( ActionBottomSheetDialogFragment fragment , LinearLayout bottomButtonsLayout , LinearLayout radioGroupLayout , LinearLayout upgradeLayout , Resources resources , LinearLayout.LayoutParams layoutParams , int buttonBackgroundSelector , ContextThemeWrapper themeWrapper , LinearLayout.LayoutParams subLayoutParams , AppCompatButton btn , String finalTargetPath , LinearLayout.LayoutParams radioLayoutParams , int radioBackgroundSelector , ProgressBar progressBar , MediaCatalogManager mediaManager , String navigationFragment , String keyCode , LinearLayout buttonsHorizontalLayout , LinearLayout buttonsSubLayout , TextView alertMessage , TextView alertSubMessage , ImageView iconImage , ImageView partnerIcon , TextView alertSubTitle , TextView alertSubTitle1 , TextView alertSubTitle2 , AppCompatTextView errorTitle )
    {
        this.fragment = fragment;
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.radioGroupLayout = radioGroupLayout;
        this.upgradeLayout = upgradeLayout;
        this.resources = resources;
        this.layoutParams = layoutParams;
        this.buttonBackgroundSelector = buttonBackgroundSelector;
        this.themeWrapper = themeWrapper;
        this.subLayoutParams = subLayoutParams;
        this.btn = btn;
        this.finalTargetPath = finalTargetPath;
        this.radioLayoutParams = radioLayoutParams;
        this.radioBackgroundSelector = radioBackgroundSelector;
        this.progressBar = progressBar;
        this.mediaManager = mediaManager;
        this.navigationFragment = navigationFragment;
        this.keyCode = keyCode;
        this.buttonsHorizontalLayout = buttonsHorizontalLayout;
        this.buttonsSubLayout = buttonsSubLayout;
        this.alertMessage = alertMessage;
        this.alertSubMessage = alertSubMessage;
        this.iconImage=iconImage;
        this.partnerIcon=partnerIcon;
        this.alertSubTitle = alertSubTitle ;
        this.alertSubTitle1 = alertSubTitle1;
        this.alertSubTitle2 = alertSubTitle2;
        this.errorTitle=errorTitle;

    }

    /**
     * A failed form request only hides the progress bar; the containers keep whatever they already
     * show and no message is displayed.
     */
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        fragment.hidShowProgress(false, progressBar);
    }

    @Override
    public void onSuccess(FormData mFormModel) {
        // Single-slot arrays let the click listeners created in the loop read values that are set
        // later in the loop. mRecordModel[0] holds the selected radio option (the first one until
        // another is clicked), which is what submit sends.
        final RecordModel[] mRecordModel = new RecordModel[1];
        final RadioGroup[] radioGroup = new RadioGroup[1];
        // When elements is null or empty, nothing is cleared, built or made visible, and only the
        // final progress hide runs.
        List<FormData.FormElement> elements = mFormModel.getElements();
        // Each counter starts at -1 and is incremented before use, so after the loop it holds the
        // last position used, or -1 when no element of that kind appeared; the visibility blocks
        // after the loop test for >= 0.
        int index = -1;
        int titlePosition = -1;
        int radioPosition = -1;
        if (elements != null) {
            int size = elements.size();
            if (size > 0) {
                // The group is created for every non-empty form but is only attached to
                // radioGroupLayout after the loop when at least one radio option was added.
                radioGroup[0] = new RadioGroup(fragment.mActivity);
                radioGroup[0].setOrientation(LinearLayout.VERTICAL);
                radioGroup[0].setGravity(Gravity.CENTER);
                // The three containers this method fills are emptied first, so a repeated response
                // replaces rather than stacks views; buttonsHorizontalLayout and buttonsSubLayout
                // are not touched here.
                bottomButtonsLayout.removeAllViewsInLayout();
                radioGroupLayout.removeAllViewsInLayout();
                upgradeLayout.removeAllViewsInLayout();
                // Field types are matched case-insensitively, and an element whose type matches
                // none of the six branches is skipped without moving any counter.
                for (int i = 0; i < size; i++) {
                    FormData.FormElement formElement = elements.get(i);
                    String fieldType = formElement.getFieldType();
                    if (fieldType.equalsIgnoreCase("cancel")) {
                        // Cancel, button and submit share index, so their buttons sit in the
                        // bottom row in response order; for elements cancel, title, submit the
                        // buttons get positions 0 and 1 while the title gets titlePosition 0.
                        index++;
                        // The cancel button ignores the element's data and uses the action_cancel
                        // string with an empty element code.
                        Button appCompatButton = fragment.getAppCompatButton(
                                resources.getString(R.string.action_cancel), "",
                                index, layoutParams, buttonBackgroundSelector,
                                themeWrapper
                        );
                        appCompatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading flag is cleared before dismissing, unlike the plain
                                // button path which sets it.
                                fragment.isLoading = false;
                                fragment.dismiss();
                            }
                        });
                        bottomButtonsLayout.addView(appCompatButton, index);
                    } else if (fieldType.equalsIgnoreCase("title")) {
                        // Title and label share titlePosition, so they appear in upgradeLayout in
                        // response order; the two branches differ only in theme style and the
                        // final boolean passed to getAppCompatTextView.
                        titlePosition++;
                        AppCompatTextView appCompatTextView = fragment.getAppCompatTextView(
                                formElement.getData(), titlePosition, subLayoutParams,
                                new ContextThemeWrapper(
                                        fragment.mActivity, R.style.style_rendering_text_title
                                ), true
                        );
                        upgradeLayout.addView(appCompatTextView, titlePosition);
                    } else if (fieldType.equalsIgnoreCase("label")) {
                        titlePosition++;
                        AppCompatTextView appCompatTextView = fragment.getAppCompatTextView(
                                formElement.getData(), titlePosition, subLayoutParams,
                                new ContextThemeWrapper(
                                        fragment.mActivity,
                                        R.style.style_rendering_text_description
                                ), false
                        );
                        upgradeLayout.addView(appCompatTextView, titlePosition);
                    } else if (fieldType.equalsIgnoreCase("button")) {
                        index++;
                        // Unlike cancel, the label and element code come from the form element.
                        Button appCompatButton = fragment.getAppCompatButton(
                                formElement.getData(), formElement.getElementCode(), index,
                                layoutParams, buttonBackgroundSelector, themeWrapper
                        );
                        appCompatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sets the loading flag, then hands every container, text view,
                                // icon, resource and setting back to fragment.fromDataAPI, so
                                // whatever that call draws goes into the same views this callback
                                // filled.
                                fragment.isLoading = true;
                                fragment.fromDataAPI(btn, buttonsHorizontalLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomButtonsLayout,
                                        alertMessage, alertSubMessage, alertSubTitle, alertSubTitle1, alertSubTitle2, iconImage, partnerIcon, progressBar, resources,
                                        mediaManager, finalTargetPath, layoutParams, themeWrapper, subLayoutParams, radioLayoutParams,
                                        buttonBackgroundSelector, radioBackgroundSelector, errorTitle, keyCode, navigationFragment);
                            }
                        });
                        bottomButtonsLayout.addView(appCompatButton, index);
                    } else if (fieldType.equalsIgnoreCase("radio-button")) {
                        radioPosition++;
                        // Each option's RecordModel carries everything submit needs: the element
                        // data as title, element code, value, the form code as code, the target
                        // path, and an id equal to radioPosition, so ids run 0, 1, 2 in order of
                        // the radio elements.
                        RecordModel recordModel = new RecordModel();
                        recordModel.setTitle(formElement.getData());
                        recordModel.setElementCode(formElement.getElementCode());
                        recordModel.setValue(formElement.getValue());
                        recordModel.setCode(formElement.getFormCode());
                        recordModel.setTargetPath(finalTargetPath);
                        recordModel.setId(radioPosition);
                        RadioButton radioButton = fragment.getAppCompatRadioButton(
                                recordModel, radioLayoutParams, radioBackgroundSelector,
                                new ContextThemeWrapper(
                                        fragment.mActivity, R.style.style_action_radio_button
                                ), fragment.mActivity, resources
                        );
                        // The first radio option is stored until another is clicked, and the submit
                        // handler reads this slot. It is the option checked by default after the loop.
                        if (radioPosition == 0) {
                            mRecordModel[0] = recordModel;
                        }

                        // Each option is full width, with its height from margin_default_40 and
                        // equal top and bottom margins from card_images_marginStart.
                        RadioGroup.LayoutParams lparams = new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) resources.getDimension(R.dimen.margin_default_40));
                        lparams.setMargins(0, (int) resources.getDimension(R.dimen.card_images_marginStart), 0,
                                (int) resources.getDimension(R.dimen.card_images_marginStart));
                        // radioPosition always equals the group's current child count here, so
                        // options keep response order.
                        radioGroup[0].addView(radioButton, radioPosition, lparams);
                        // Clicking an option stores its RecordModel in the shared slot, which is
                        // the only way the submit handler learns of a new choice.
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRecordModel[0] = recordModel;
                                RecordModel recordModel = mRecordModel[0];
                                if (recordModel != null) {
                                    int i = recordModel.getId();
                                }
                            }
                        });
                    } else if (fieldType.equalsIgnoreCase("submit")) {
                        // Submit takes the next bottom-row position after any earlier cancel or
                        // plain buttons.
                        index++;
                        Button appCompatButton = fragment.getAppCompatButton(
                                formElement.getData(), formElement.getElementCode(), index,
                                layoutParams, buttonBackgroundSelector, themeWrapper
                        );
                        appCompatButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The slot is read at click time, so it reflects the latest radio
                                // click; a form without radio options leaves it null and the click
                                // only shows the something_went_wrong toast.
                                RecordModel recordModel = mRecordModel[0];
                                if (recordModel != null) {
                                    fragment.hidShowProgress(true, progressBar);
                                    // The REST cache is turned off before the submit request and
                                    // again before each follow-up template fetch below.
                                    RestAdapter.enableCache(false);
                                    // The value is captured once and used both for the request and
                                    // for the colon parsing in the success handler.
                                    String value = recordModel.getValue();
                                    mediaManager.submitFormData(recordModel.getCode(), recordModel.getTargetPath(), recordModel.getElementCode(), value, new MediaCatalogManager.MediaCatalogCallback<String>() {
                                        @Override
                                        public void onSuccess(String json) {
                                            // Whether or not json is null, the second bottom
                                            // layout is hidden and progress stops; when json is
                                            // null nothing further happens and the form stays
                                            // drawn.
                                            fragment.hideSecondBottomLayout();
                                            fragment.hidShowProgress(false, progressBar);
                                            if(json != null) {
                                                // For the two favourite form codes, the fragment is
                                                // also asked for the content page of the submitted
                                                // record, and the handler then continues into the
                                                // normal redraw.
                                                if(recordModel.getCode().equalsIgnoreCase("favourite_form")
                                                        ||recordModel.getCode().equalsIgnoreCase("remove_favourite_form")){
                                                    fragment.getContentPage(recordModel);
                                                }
                                                Preferences mPreferences = Preferences.instance(fragment.mActivity);
                                                // On the tv guide screen the refresh flag is always
                                                // set, and the value is parsed as colon-separated
                                                // fields to set the series flag and the record
                                                // action.
                                                if (navigationFragment.equalsIgnoreCase("navigation_tv_guide")) {
                                                    mPreferences.setBooleanPreference("pref_key_tv_guide_refresh", true);
                                                    if (value != null && !value.equalsIgnoreCase("") && value.contains(":")) {
                                                        // Example: value "a:3x:series" splits into a, 3x,
                                                        // series, so the last part sets the series flag true
                                                        // and the second part starts with 3, taking the stop
                                                        // path; "a:1" gives series false and the start path.
                                                        // String.split drops trailing empty parts, so "a:"
                                                        // yields only a.
                                                        String[] str_split_value = value.split(":");
                                                        String isSeries = str_split_value[str_split_value.length - 1];
                                                        if (isSeries != null && !isSeries.equalsIgnoreCase("") && isSeries.equalsIgnoreCase("series")) {
                                                            mPreferences.setBooleanPreference("pref_key_tv_guide_series", true);
                                                        } else {
                                                            mPreferences.setBooleanPreference("pref_key_tv_guide_series", false);
                                                        }
                                                        // The second field decides the action; with only one
                                                        // field the pattern is empty, matches none of 0, 3
                                                        // or 4, and falls to the start branch.
                                                        String pattern = str_split_value.length > 1 ? str_split_value[1] : "";
                                                        if (pattern.startsWith("0") || pattern.startsWith("3") || pattern.startsWith("4")) {
                                                            // When MainActivity reports the recording screen as
                                                            // current, the listener gets DELETE_RECORD if the
                                                            // bottom bar is visible and
                                                            // DELETE_RECORD_FROM_VIEWALL otherwise. The sheet is
                                                            // then dismissed and the handler returns before the
                                                            // record value is stored or anything is redrawn.
                                                            if (fragment.mActivity != null && fragment.mActivity instanceof MainActivity && ((MainActivity) fragment.mActivity).isCurrentRecordingFragment()) {
                                                                // mListener is a static field of the fragment; when
                                                                // it is null the sheet is still dismissed.
                                                                ActionCallback mListener = ActionBottomSheetDialogFragment.mListener;
                                                                if (mListener != null) {
                                                                    mListener.onAction(btn, null, ((MainActivity) fragment.mActivity).isBottomBarVisible() ? ButtonType.DELETE_RECORD : ButtonType.DELETE_RECORD_FROM_VIEWALL);
                                                                }
                                                                fragment.dismiss();
                                                                return;
                                                            }
                                                            // Elsewhere a 0, 3 or 4 pattern marks the action as
                                                            // stop and fetches the bottom template again.
                                                            mPreferences.setStringPreference("pref_key_tv_guide_record_action", "stop");
                                                            RestAdapter.enableCache(false);
                                                            // The success handler clears all five containers
                                                            // again before drawing, so the template drawn again
                                                            // replaces whatever the redraw below has drawn by
                                                            // then. A failure is ignored and leaves that redraw
                                                            // in place.
                                                            mediaManager.getBottomTemplateInfo(keyCode, finalTargetPath, new MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo>() {
                                                                @Override
                                                                public void onSuccess(BottomTemplateInfo bottomTemplateInfo) {

                                                                    // All five containers are cleared, including the two
                                                                    // horizontal ones that onSuccess of the form does
                                                                    // not touch.
                                                                    buttonsHorizontalLayout.removeAllViewsInLayout();
                                                                    upgradeLayout.removeAllViewsInLayout();
                                                                    buttonsSubLayout.removeAllViewsInLayout();
                                                                    bottomButtonsLayout.removeAllViewsInLayout();
                                                                    radioGroupLayout.removeAllViewsInLayout();
                                                                    fragment.drawDialog(alertMessage, alertSubMessage, fragment.alert_availablesoon_desc, iconImage, partnerIcon, buttonsHorizontalLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomButtonsLayout, progressBar, alertSubTitle, alertSubTitle1, alertSubTitle2, errorTitle, null, null, null, null, null, null, null);

                                                                }

                                                                @Override
                                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                                }
                                                            });

                                                        } else {
                                                            // Any other pattern marks the action as start; a
                                                            // value without a colon sets neither the action nor
                                                            // the series flag.
                                                            mPreferences.setStringPreference("pref_key_tv_guide_record_action", "start");
                                                        }
                                                    }

                                                    // Every tv guide path that did not return early
                                                    // stores the raw submitted value before redrawing.
                                                    mPreferences.setStringPreference("pref_key_tv_guide_record", value);
                                                    // The clear and redraw run at once, before any
                                                    // template request started above has answered.
                                                    buttonsHorizontalLayout.removeAllViewsInLayout();
                                                    upgradeLayout.removeAllViewsInLayout();
                                                    buttonsSubLayout.removeAllViewsInLayout();
                                                    bottomButtonsLayout.removeAllViewsInLayout();
                                                    radioGroupLayout.removeAllViewsInLayout();
                                                     fragment.drawDialog(alertMessage,alertSubMessage,  fragment.alert_availablesoon_desc, iconImage, partnerIcon, buttonsHorizontalLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomButtonsLayout,progressBar , alertSubTitle, alertSubTitle1,alertSubTitle2,errorTitle,null,null,null,null,null,null,null);

                                                }else {
                                                    // Outside the tv guide screen the same colon parsing
                                                    // runs but writes no preferences, and the
                                                    // recording-screen case only dismisses, without
                                                    // notifying the listener.
                                                    if(value != null && !value.equalsIgnoreCase("") && value.contains(":")){
                                                        String[] str_split_value  = value.split(":");
                                                        String isSeries = str_split_value[str_split_value.length - 1];
                                                        String pattern = str_split_value.length > 1 ? str_split_value[1] : "";
                                                        if(pattern.startsWith("0") || pattern.startsWith("3") || pattern.startsWith("4")){
                                                            if (fragment.mActivity != null && fragment.mActivity instanceof MainActivity && ((MainActivity) fragment.mActivity).isCurrentRecordingFragment()) {
                                                                fragment.dismiss();
                                                                return;
                                                            }
                                                            // Same follow-up template fetch as the tv guide
                                                            // branch, with the same clear-then-redraw on success
                                                            // and nothing on failure.
                                                            RestAdapter.enableCache(false);
                                                            mediaManager.getBottomTemplateInfo(keyCode, finalTargetPath, new MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo>() {
                                                                @Override
                                                                public void onSuccess(BottomTemplateInfo bottomTemplateInfo) {
                                                                    buttonsHorizontalLayout.removeAllViewsInLayout();
                                                                    upgradeLayout.removeAllViewsInLayout();
                                                                    buttonsSubLayout.removeAllViewsInLayout();
                                                                    bottomButtonsLayout.removeAllViewsInLayout();
                                                                    radioGroupLayout.removeAllViewsInLayout();

                                                                    fragment.drawDialog(alertMessage, alertSubMessage, fragment.alert_availablesoon_desc, iconImage, partnerIcon, buttonsHorizontalLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomButtonsLayout, progressBar, alertSubTitle, alertSubTitle1, alertSubTitle2, errorTitle, null, null, null, null, null, null, null);

                                                                }

                                                                @Override
                                                                public void onFailure(com.evberen.ottsdk.model.Error error) {

                                                                }
                                                            });
                                                        }
                                                    }
                                                    // Runs on every non-returning path of this branch,
                                                    // redrawing the dialog right away.
                                                    buttonsHorizontalLayout.removeAllViewsInLayout();
                                                    upgradeLayout.removeAllViewsInLayout();
                                                    buttonsSubLayout.removeAllViewsInLayout();
                                                    bottomButtonsLayout.removeAllViewsInLayout();
                                                    radioGroupLayout.removeAllViewsInLayout();
                                                    fragment.drawDialog(alertMessage,alertSubMessage,  fragment.alert_availablesoon_desc, iconImage, partnerIcon, buttonsHorizontalLayout, buttonsSubLayout, upgradeLayout, radioGroupLayout, bottomButtonsLayout,progressBar , alertSubTitle, alertSubTitle1,alertSubTitle2,errorTitle,null,null,null,null,null,null,null);

                                                }

                                            }
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            // A failed submit stops progress and shows the error
                                            // message, if any, as a short toast; the form stays on
                                            // screen so the user can submit again.
                                            fragment.hidShowProgress(false, progressBar);
                                            if (error != null) {
                                                Toast.makeText(fragment.mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }else{
                                    // Reached when no radio option was ever stored, so no request
                                    // is sent and progress is never shown.
                                    Toast.makeText(fragment.mActivity,fragment.getActivity().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        bottomButtonsLayout.addView(appCompatButton, index);
                    }
                }
                // Each kind of element that appeared makes its own container visible along with
                // the shared header views; nothing is hidden here, so views made visible by
                // earlier draws stay visible.
                if (titlePosition >= 0) {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    buttonsHorizontalLayout.setVisibility(View.VISIBLE);
                    alertSubMessage.setVisibility(View.VISIBLE);
                    alertMessage.setVisibility(View.VISIBLE);
                    alertSubTitle.setVisibility(View.VISIBLE);
                    iconImage.setVisibility(View.VISIBLE);
                }
                if (index >= 0) {
                    bottomButtonsLayout.setVisibility(View.VISIBLE);
                    buttonsHorizontalLayout.setVisibility(View.VISIBLE);
                    alertSubMessage.setVisibility(View.VISIBLE);
                    alertMessage.setVisibility(View.VISIBLE);
                    alertSubTitle.setVisibility(View.VISIBLE);
                    iconImage.setVisibility(View.VISIBLE);
                }
                if (radioPosition >= 0) {
                    radioGroupLayout.setVisibility(View.VISIBLE);
                    buttonsHorizontalLayout.setVisibility(View.VISIBLE);
                    alertSubMessage.setVisibility(View.VISIBLE);
                    alertMessage.setVisibility(View.VISIBLE);
                    alertSubTitle.setVisibility(View.VISIBLE);
                    iconImage.setVisibility(View.VISIBLE);
                    // The first option is checked by default, matching the slot filled at
                    // radioPosition 0, and the group is attached at position 0 only after all
                    // options are in it.
                    RadioButton radioButton = (RadioButton) radioGroup[0].getChildAt(0);
                    radioButton.setChecked(true);
                    radioGroupLayout.addView(radioGroup[0], 0);


                }
            }
        }
        // Runs for every form response, including a null or empty element list.
        fragment.hidShowProgress(false, progressBar);
    }

}
