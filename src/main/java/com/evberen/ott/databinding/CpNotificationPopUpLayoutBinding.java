/*
 * Gives typed access to the views of the cp_notification_pop_up_layout layout: its texts, the
 * image, the do-not-show checkbox with its row and label, and the proceed button. The inflate
 * overloads inflate that layout and hand the root to bind. bind finds each child by id and passes
 * them all, together with the root cast to RelativeLayout, to the private constructor. Views are
 * held only in final fields, so each inflation yields a separate binding.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class CpNotificationPopUpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final ImageView cpImage;

  @NonNull
  public final TextView cpName;

  @NonNull
  public final TextView cpPopUpNoteDescription;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final CheckBox doNotShowDialog;

  @NonNull
  public final RelativeLayout doNotShowLayout;

  @NonNull
  public final TextView doNotShowText;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final AppCompatButton proceedButton;

  private CpNotificationPopUpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAction, @NonNull ImageView cpImage, @NonNull TextView cpName,
      @NonNull TextView cpPopUpNoteDescription, @NonNull TextView cpTitle,
      @NonNull CheckBox doNotShowDialog, @NonNull RelativeLayout doNotShowLayout,
      @NonNull TextView doNotShowText, @NonNull TextView loginDescription,
      @NonNull AppCompatButton proceedButton) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.cpImage = cpImage;
    this.cpName = cpName;
    this.cpPopUpNoteDescription = cpPopUpNoteDescription;
    this.cpTitle = cpTitle;
    this.doNotShowDialog = doNotShowDialog;
    this.doNotShowLayout = doNotShowLayout;
    this.doNotShowText = doNotShowText;
    this.loginDescription = loginDescription;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpNotificationPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params. The caller adds it wherever the
    // pop-up is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpNotificationPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params for the
    // root without adding it yet.
    View root = inflater.inflate(R.layout.cp_notification_pop_up_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten child ids in field order and stops at the first missing one. The root itself is
   * never searched for; it is only cast to RelativeLayout once all ten are found.
   */
  @NonNull
  public static CpNotificationPopUpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.cp_image;
      ImageView cpImage = ViewBindings.findChildViewById(rootView, id);
      if (cpImage == null) {
        break missingId;
      }

      id = R.id.cp_name;
      TextView cpName = ViewBindings.findChildViewById(rootView, id);
      if (cpName == null) {
        break missingId;
      }

      id = R.id.cp_pop_up_note_description;
      TextView cpPopUpNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (cpPopUpNoteDescription == null) {
        break missingId;
      }

      id = R.id.cp_title;
      TextView cpTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.do_not_show_dialog;
      CheckBox doNotShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowDialog == null) {
        break missingId;
      }

      id = R.id.do_not_show_layout;
      RelativeLayout doNotShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowLayout == null) {
        break missingId;
      }

      id = R.id.do_not_show_text;
      TextView doNotShowText = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowText == null) {
        break missingId;
      }

      id = R.id.login_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      AppCompatButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // The cast is the last step that can fail. If rootView is not a RelativeLayout, it throws
      // ClassCastException instead of the missing-id error.
      return new CpNotificationPopUpLayoutBinding((RelativeLayout) rootView, cancelAction, cpImage,
          cpName, cpPopUpNoteDescription, cpTitle, doNotShowDialog, doNotShowLayout, doNotShowText,
          loginDescription, proceedButton);
    }
    // Only a break reaches here. For example, a layout without proceed_button yields a message
    // ending in com.evberen.ott:id/proceed_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
