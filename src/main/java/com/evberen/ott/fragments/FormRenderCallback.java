/*
 * Builds a server-driven form inside the bottom sheet once the catalog call returns. renderForm
 * walks the element list in order. It sends titles and labels to the text layout, cancel, button
 * and submit elements to the action layout, and radio options into one RadioGroup placed in the
 * radio layout. Radio and submit listeners share a one-slot RecordModel array, so a submit reads
 * whatever option was last stored there, starting with the first radio. The progress bar is hidden
 * when rendering ends or when the call fails.
 */
package com.evberen.ott.fragments;

import android.content.res.Resources;
import android.view.Gravity;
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

/**
 * Every constructor argument is stored as given; the views, layout params and styles are the ones
 * the fragment prepared for this sheet.
 */
class FormRenderCallback implements MediaCatalogManager.MediaCatalogCallback {
    final BottomRenderingDialogFragment fragment;
    final LinearLayout actionLayout;
    final LinearLayout radioLayout;
    final LinearLayout textLayout;
    final Resources resources;
    final LinearLayout.LayoutParams buttonParams;
    final int buttonStyle;
    final ContextThemeWrapper contextWrapper;
    final LinearLayout.LayoutParams titleParams;
    final AppCompatButton actionButton;
    /**
     * Copied into every radio RecordModel so the submit listener can send it back with the chosen
     * option.
     */
    final String targetPath;
    final LinearLayout.LayoutParams radioParams;
    final int radioStyle;
    final ProgressBar progressBar;
    /**
     * Not called in this class; RecordSubmitClickListener reads it to post the chosen option.
     */
    final MediaCatalogManager mediaCatalogManager;
    final String contentCode;
    final String contentId;
    final LinearLayout titleLayout;
    final LinearLayout footerLayout;
    final TextView titleView;
    final TextView subtitleView;
    final ImageView iconView;
    final ImageView logoView;
    final TextView labelView;
    final TextView valueView;
    final TextView hintView;
    final AppCompatTextView descriptionView;

    FormRenderCallback(BottomRenderingDialogFragment fragment, LinearLayout actionLayout, LinearLayout radioLayout, LinearLayout textLayout, Resources resources, 
            LinearLayout.LayoutParams buttonParams, int buttonStyle, ContextThemeWrapper contextWrapper, 
            LinearLayout.LayoutParams titleParams, AppCompatButton actionButton, String targetPath, LinearLayout.LayoutParams radioParams, 
            int radioStyle, ProgressBar progressBar, MediaCatalogManager mediaCatalogManager, String contentCode, 
            String contentId, LinearLayout titleLayout, LinearLayout footerLayout, TextView titleView, TextView subtitleView,
            ImageView iconView, ImageView logoView, TextView labelView, TextView valueView, TextView hintView, AppCompatTextView descriptionView) {
        this.fragment = fragment;
        this.actionLayout = actionLayout;
        this.radioLayout = radioLayout;
        this.textLayout = textLayout;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.buttonStyle = buttonStyle;
        this.contextWrapper = contextWrapper;
        this.titleParams = titleParams;
        this.actionButton = actionButton;
        this.targetPath = targetPath;
        this.radioParams = radioParams;
        this.radioStyle = radioStyle;
        this.progressBar = progressBar;
        this.mediaCatalogManager = mediaCatalogManager;
        this.contentCode = contentCode;
        this.contentId = contentId;
        this.titleLayout = titleLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.logoView = logoView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.descriptionView = descriptionView;
    }

    @Override
    public final void onFailure(com.evberen.ottsdk.model.Error error) {
        // A failure only hides the progress bar; layouts from any earlier render are left
        // untouched.
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);
    }

    @Override
    public final void onSuccess(Object object) {
        renderForm((FormData) object);
    }

    public final void renderForm(FormData formData) {
        List<FormData.FormElement> list = formData.getElements();
        // A null or empty element list skips all building and falls through to hiding the progress
        // bar.
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                // Shared with the radio and submit listeners: holds the currently selected option
                RecordModel[] recordModels = new RecordModel[1];
                // Created on every render, but attached to the radio layout only when at least one
                // radio element exists.
                RadioGroup radioGroup = new RadioGroup(BottomRenderingDialogFragment.getHostActivity(fragment));
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                radioGroup.setGravity(Gravity.CENTER);
                int i = 0;
                // The three section layouts are emptied before rebuilding, so a repeat render does
                // not stack new views on top of old ones.
                actionLayout.removeAllViewsInLayout();
                radioLayout.removeAllViewsInLayout();
                textLayout.removeAllViewsInLayout();
                // Each index starts at -1 and is incremented before use, so the first view of a
                // section goes in at position 0. A value of 0 or more afterwards means the section
                // got content. For elements [title, radio, radio, submit] the loop ends with
                // textIndex 0, radioIndex 1 and actionIndex 0.
                int radioIndex = -1;
                int actionIndex = -1;
                int textIndex = -1;
                View view;

                while (i < size) {
                    FormData.FormElement formElement = list.get(i);
                    String fieldType = formElement.getFieldType();
                    // Field types are matched case-insensitively and must be non-null. An
                    // unrecognized type adds nothing, but the loop still advances.
                    if (fieldType.equalsIgnoreCase("cancel")) {
                        actionIndex++;
                        // Cancel ignores the element's own text: its label comes from a string
                        // resource and it gets an empty element code.
                        view = BottomRenderingDialogFragment.createActionButtonFor(fragment, resources.getString(R.string.action_cancel), "", actionIndex, buttonParams, buttonStyle, contextWrapper);
                        view.setOnClickListener(new CancelClickListener(this));
                        actionLayout.addView(view, actionIndex);
                    } else if (fieldType.equalsIgnoreCase("title")) {
                        textIndex++;
                        // Titles and labels differ only in text style and in the boolean passed to
                        // createTextViewFor.
                        AppCompatTextView titleTextView = BottomRenderingDialogFragment.createTextViewFor(fragment, formElement.getData(), textIndex, titleParams, new ContextThemeWrapper(BottomRenderingDialogFragment.getHostActivity(fragment), R.style.style_rendering_text_title), true);
                        textLayout.addView(titleTextView, textIndex);
                    } else if (fieldType.equalsIgnoreCase("label")) {
                        textIndex++;
                        AppCompatTextView labelTextView = BottomRenderingDialogFragment.createTextViewFor(fragment, formElement.getData(), textIndex, titleParams, new ContextThemeWrapper(BottomRenderingDialogFragment.getHostActivity(fragment), R.style.style_rendering_text_description), false);
                        textLayout.addView(labelTextView, textIndex);
                    } else if (fieldType.equalsIgnoreCase("button")) {
                        actionIndex++;
                        View buttonView = BottomRenderingDialogFragment.createActionButtonFor(fragment, formElement.getData(), formElement.getElementCode(), actionIndex, buttonParams, buttonStyle, contextWrapper);
                        // Plain buttons get SubscribeTagClickListener, while submit buttons
                        // further down get the listener that posts the stored option.
                        buttonView.setOnClickListener(new SubscribeTagClickListener(this));
                        actionLayout.addView(buttonView, actionIndex);
                    } else if (fieldType.equalsIgnoreCase("radio-button")) {
                        radioIndex++;
                        RecordModel recordModel1 = new RecordModel();
                        recordModel1.setTitle(formElement.getData());
                        recordModel1.setElementCode(formElement.getElementCode());
                        recordModel1.setValue(formElement.getValue());
                        recordModel1.setCode(formElement.getFormCode());
                        recordModel1.setTargetPath(targetPath);
                        // The id is the option's position among radio elements only, not among all
                        // elements.
                        recordModel1.setId(radioIndex);
                        view = BottomRenderingDialogFragment.createRadioButtonFor(fragment, recordModel1, radioParams, radioStyle, new ContextThemeWrapper(BottomRenderingDialogFragment.getHostActivity(fragment), R.style.style_action_radio_button), BottomRenderingDialogFragment.getHostActivity(fragment), resources);
                        // Only the first option is stored up front, matching the first child being
                        // checked after the loop. Submitting without touching a radio therefore
                        // sends that option.
                        if (radioIndex == 0) {
                            recordModels[0] = recordModel1;
                        }
                        // Every option row fills the width, with its height and its top and bottom
                        // margins taken from dimension resources.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.margin_default_40));
                        layoutParams.setMargins(0, (int) resources.getDimension(R.dimen.card_images_marginStart), 0, (int) resources.getDimension(R.dimen.card_images_marginStart));
                        radioGroup.addView(view, radioIndex, layoutParams);
                        // Each option's listener gets the same array as the submit button, which
                        // is how a selection reaches the submit.
                        view.setOnClickListener(new RecordSelectLogListener(this, recordModels));
                    } else if (fieldType.equalsIgnoreCase("submit")) {
                        actionIndex++;
                        View submitButton = BottomRenderingDialogFragment.createActionButtonFor(fragment, formElement.getData(), formElement.getElementCode(), actionIndex, buttonParams, buttonStyle, contextWrapper);
                        // The slot is read at click time, not now, so later radio clicks change
                        // what is submitted.
                        submitButton.setOnClickListener(new RecordSubmitClickListener(this, recordModels));
                        actionLayout.addView(submitButton, actionIndex);
                    }
                    i++;
                }
                // The header views are shown if any section has content; the
                // three blocks differ only in which section layout they reveal. Nothing is hidden
                // here, so a section left visible by an earlier render stays visible.
                if (textIndex >= 0) {
                    textLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                }
                if (actionIndex >= 0) {
                    actionLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                }
                if (radioIndex >= 0) {
                    radioLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    labelView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    // Child 0 is the first radio created, so the cast holds. It is checked before
                    // the group is added at the top of the radio layout.
                    RadioButton radioElement = ((RadioButton) radioGroup.getChildAt(0));
                    radioElement.setChecked(true);
                    radioLayout.addView(radioGroup, 0);
                }
            }
        }
        // Runs on every path, including a null or empty element list.
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);
    }
}
