/*
 * Builds the record form inside the bottom dialog once the media catalog returns its FormData, or
 * shows the error message if the load fails. Each element becomes a view according to its field
 * type. Buttons go into the button container and the label into labelView. Radio options go into
 * one horizontal RadioGroup, placed at the top of the radio container. All radio and submit
 * listeners made in one pass share a one-slot RecordModel array, so the option clicked last is the
 * one the submit sends. In both outcomes the progress bar is hidden at the end.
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

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.models.RecordModel;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.FormData;

import java.util.List;

class FormLoadCallback implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * Dialog that owns the form; the button listeners dismiss it, and it is used to reach the host
     * activity.
     */
    final /* synthetic */ BottomRenderingDialogFragment fragment;
    final /* synthetic */ Resources resources;

    final /* synthetic */ LinearLayout.LayoutParams buttonParams;
    final /* synthetic */ int buttonStyleRes;
    final /* synthetic */ ContextThemeWrapper themeContext;

    final /* synthetic */ LinearLayout buttonContainer;
    final /* synthetic */ TextView labelView;

    /**
     * Copied into each radio option's RecordModel, so the submit call is sent to this path.
     */
    final /* synthetic */ String targetPath;

    final /* synthetic */ LinearLayout.LayoutParams radioParams;
    final /* synthetic */ int radioStyleRes;

    /**
     * Hidden when the load ends either way, and shown again by SubmitClickListener while a
     * submission runs.
     */
    final /* synthetic */ ProgressBar progressBar;
    /**
     * Used later by SubmitClickListener to send the chosen option.
     */
    final /* synthetic */ MediaCatalogManager mediaCatalogManager;
    final /* synthetic */ LinearLayout radioContainer;
    /**
     * Hidden only when the form has at least one element.
     */
    final /* synthetic */ ImageView loadingIcon;
    final /* synthetic */ AppCompatTextView errorView;

    FormLoadCallback(BottomRenderingDialogFragment fragment,
                     Resources resources,
                     LinearLayout.LayoutParams buttonParams,
                     int buttonStyleRes,
                     ContextThemeWrapper themeContext,
                     LinearLayout buttonContainer,
                     TextView labelView,
                     String targetPath,
                     LinearLayout.LayoutParams radioParams,
                     int radioStyleRes,
                     ProgressBar progressBar,
                     MediaCatalogManager mediaCatalogManager,
                     LinearLayout radioContainer,
                     ImageView loadingIcon,
                     AppCompatTextView errorView) {
        this.fragment = fragment;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.buttonStyleRes = buttonStyleRes;
        this.themeContext = themeContext;
        this.buttonContainer = buttonContainer;
        this.labelView = labelView;
        this.targetPath = targetPath;
        this.radioParams = radioParams;
        this.radioStyleRes = radioStyleRes;
        this.progressBar = progressBar;
        this.mediaCatalogManager = mediaCatalogManager;
        this.radioContainer = radioContainer;
        this.loadingIcon = loadingIcon;
        this.errorView = errorView;
    }

    /**
     * A null or empty element list adds no views and keeps the loading icon showing, but the
     * progress bar is still hidden.
     */
    public void showForm(FormData formData) {
        AppCompatButton actionButton;
        List<FormData.FormElement> elements = formData.getElements();

        if (elements != null) {
            int elementCount = elements.size();

            if (elementCount > 0) {
                // A one-element array lets the listeners created below share and replace the
                // selection after this method returns. It starts with the first radio option, so a
                // submit without any click sends that option.
                RecordModel selectedRecord[] = {null};

                // Both counters start at -1, so after the loop a value of 0 or more means at least
                // one view of that kind was added. Each counter is also the insert position for
                // the next view.
                int buttonIndex = -1;
                int radioIndex = -1;

                RadioGroup radioGroup = new RadioGroup(BottomRenderingDialogFragment.getHostActivity(fragment));
                // The options sit side by side.
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < elementCount; i++) {
                    FormData.FormElement element = elements.get(i);
                    String fieldType = element.getFieldType();

                    // Field types are compared ignoring case; an element of any other type is
                    // skipped without using an index.
                    if (fieldType.equalsIgnoreCase("cancel")) {
                        buttonIndex++;
                        // Cancel uses the localized cancel text and an empty tag rather than the
                        // element's own data.
                        actionButton = BottomRenderingDialogFragment.createActionButtonFor(
                                fragment,
                                resources.getString(R.string.action_cancel),
                                "",
                                buttonIndex,
                                buttonParams,
                                buttonStyleRes,
                                themeContext
                        );
                        actionButton.setOnClickListener(new DismissClickListener(this));
                        buttonContainer.addView(actionButton, buttonIndex);

                    } else if (fieldType.equalsIgnoreCase("label")) {
                        // There is only one label view, so a later label element replaces the text
                        // of an earlier one.
                        labelView.setText(element.getData());
                        labelView.setVisibility(View.VISIBLE);

                    } else if (fieldType.equalsIgnoreCase("button")) {
                        buttonIndex++;
                        actionButton = BottomRenderingDialogFragment.createActionButtonFor(
                                fragment,
                                element.getData(),
                                element.getElementCode(),
                                buttonIndex,
                                buttonParams,
                                buttonStyleRes,
                                themeContext
                        );
                        // ButtonTagClickListener acts only on a "subscribe" or "upgrade" tag; any
                        // other button does nothing when clicked.
                        actionButton.setOnClickListener(new ButtonTagClickListener(this));
                        buttonContainer.addView(actionButton, buttonIndex);

                    } else if (fieldType.equalsIgnoreCase("radio-button")) {
                        radioIndex++;

                        // Each option keeps what the submit call needs: form code, element code,
                        // value and target path. Its id is its position among the radio options.
                        RecordModel recordOption = new RecordModel();
                        recordOption.setTitle(element.getData());
                        recordOption.setElementCode(element.getElementCode());
                        recordOption.setValue(element.getValue());
                        recordOption.setCode(element.getFormCode());
                        recordOption.setTargetPath(targetPath);
                        recordOption.setId(radioIndex);

                        View radioButton = BottomRenderingDialogFragment.createRadioButtonFor(
                                fragment,
                                recordOption,
                                radioParams,
                                radioStyleRes,
                                new ContextThemeWrapper(
                                        BottomRenderingDialogFragment.getHostActivity(fragment),
                                        R.style.style_action_radio_button
                                ),
                                BottomRenderingDialogFragment.getHostActivity(fragment),
                                resources
                        );

                        // The first option is preselected here and checked after the loop, so the
                        // selection starts as that option.
                        if (radioIndex == 0) {
                            selectedRecord[0] = recordOption;
                        }

                        // Width -2 is wrap content. The height and the right-hand spacing come
                        // from dimension resources, leaving a gap between side-by-side options.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                -2,
                                (int) resources.getDimension(R.dimen.margin_default_40)
                        );
                        layoutParams.setMargins(
                                0,
                                0,
                                (int) resources.getDimension(R.dimen.card_spacing),
                                0
                        );

                        radioGroup.addView(radioButton, radioIndex, layoutParams);

                        // Clicks only replace the shared selection; nothing is sent until the
                        // submit button is pressed.
                        radioButton.setOnClickListener(new RecordSelectListener(this, selectedRecord));

                    } else if (fieldType.equalsIgnoreCase("submit")) {
                        buttonIndex++;
                        actionButton = BottomRenderingDialogFragment.createActionButtonFor(
                                fragment,
                                element.getData(),
                                element.getElementCode(),
                                buttonIndex,
                                buttonParams,
                                buttonStyleRes,
                                themeContext
                        );
                        // The submit listener gets the same array, so it reads whichever option
                        // was clicked last at the time of its own click.
                        actionButton.setOnClickListener(new SubmitClickListener(this, selectedRecord, actionButton));
                        buttonContainer.addView(actionButton, buttonIndex);
                    }
                }

                // Either kind of view makes both containers visible.
                if (buttonIndex >= 0) {
                    radioContainer.setVisibility(View.VISIBLE);
                    buttonContainer.setVisibility(View.VISIBLE);
                }

                // The group is added once, after the loop, at index 0 of the radio container.
                // Checking its first child marks the same option that was preselected above.
                if (radioIndex >= 0) {
                    buttonContainer.setVisibility(View.VISIBLE);
                    radioContainer.setVisibility(View.VISIBLE);

                    RadioButton firstRadio = (RadioButton) radioGroup.getChildAt(0);
                    firstRadio.setChecked(true);
                    radioContainer.addView(radioGroup, 0);
                }

                // Runs for any non-empty element list, even if no element had a known type.
                loadingIcon.setVisibility(View.GONE);
            }
        }

        // Runs for null, empty and filled forms alike.
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);
    }

    /**
     * Shows the error's message in errorView; no form views are built.
     */
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        errorView.setText(error.getMessage());
        errorView.setVisibility(View.VISIBLE);
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to FormData before the form is built.
        showForm((FormData) obj);
    }

    /**
     * Used by the cancel button: closes the dialog without telling the action listener.
     */
    static class DismissClickListener implements View.OnClickListener {

        final /* synthetic */ FormLoadCallback formLoadCallback;

        DismissClickListener(FormLoadCallback formLoadCallback) {
            this.formLoadCallback = formLoadCallback;
        }

        @Override
        public void onClick(View v) {
            formLoadCallback.fragment.dismiss();
        }
    }
}
