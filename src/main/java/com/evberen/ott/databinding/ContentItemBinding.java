/*
 * Binds the content_item layout to typed fields for one selectable row: two images, an icon, a
 * checkbox with its container, a text label and the root reused as langBtnLayout. inflate creates
 * the tree from that layout, and bind resolves six child ids in order before constructing the
 * binding. Any id that is not found stops the process with a NullPointerException carrying its
 * resource name, so every field of a returned binding is non-null.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class ContentItemBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ahaIV;

  @NonNull
  public final RelativeLayout checkboxLayout;

  @NonNull
  public final AppCompatImageView ivPartnerDisplayIcon;

  /**
   * Assigned in bind from the root rather than by a lookup, so it and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout langBtnLayout;

  /**
   * Typed as AppCompatCheckBox, so the view under language_checkBox must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatCheckBox languageCheckBox;

  @NonNull
  public final TextView languageTV;

  @NonNull
  public final ImageView partnerSelectionIv;

  private ContentItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ahaIV,
      @NonNull RelativeLayout checkboxLayout, @NonNull AppCompatImageView ivPartnerDisplayIcon,
      @NonNull RelativeLayout langBtnLayout, @NonNull AppCompatCheckBox languageCheckBox,
      @NonNull TextView languageTV, @NonNull ImageView partnerSelectionIv) {
    this.rootView = rootView;
    this.ahaIV = ahaIV;
    this.checkboxLayout = checkboxLayout;
    this.ivPartnerDisplayIcon = ivPartnerDisplayIcon;
    this.langBtnLayout = langBtnLayout;
    this.languageCheckBox = languageCheckBox;
    this.languageTV = languageTV;
    this.partnerSelectionIv = partnerSelectionIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view to parent when asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is written before each lookup, so on a break it names the view that was missing. If
    // aha_IV is absent, the search stops at once and the other five ids are never looked up.
    missingId: {
      id = R.id.aha_IV;
      ImageView ahaIV = ViewBindings.findChildViewById(rootView, id);
      if (ahaIV == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      RelativeLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.ivPartnerDisplayIcon;
      AppCompatImageView ivPartnerDisplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerDisplayIcon == null) {
        break missingId;
      }

      // Takes the root without a lookup, so id still holds ivPartnerDisplayIcon. A root of another
      // type throws ClassCastException here.
      RelativeLayout langBtnLayout = (RelativeLayout) rootView;

      id = R.id.language_checkBox;
      AppCompatCheckBox languageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (languageCheckBox == null) {
        break missingId;
      }

      id = R.id.languageTV;
      TextView languageTV = ViewBindings.findChildViewById(rootView, id);
      if (languageTV == null) {
        break missingId;
      }

      id = R.id.partnerSelectionIv;
      ImageView partnerSelectionIv = ViewBindings.findChildViewById(rootView, id);
      if (partnerSelectionIv == null) {
        break missingId;
      }

      // Constructed only after all six lookups found their views. rootView and langBtnLayout are
      // the same RelativeLayout.
      return new ContentItemBinding((RelativeLayout) rootView, ahaIV, checkboxLayout,
          ivPartnerDisplayIcon, langBtnLayout, languageCheckBox, languageTV, partnerSelectionIv);
    }
    // Turns the id left by the break into its full package:type/entry resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
