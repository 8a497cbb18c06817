/*
 * Holds references to the five views of the display_lang_item layout, a RelativeLayout whose
 * descendants include a language checkbox, an image and two text views. Callers get an instance
 * from either inflate overload, or from bind on a view they already inflated. bind checks all five
 * views before constructing, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class DisplayLangItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView displayRadioButton;

  @NonNull
  public final RelativeLayout langBtnLayout;

  @NonNull
  public final AppCompatCheckBox languageCheckBox;

  @NonNull
  public final TextView languageTV;

  @NonNull
  public final TextView tvDisplayName;

  private DisplayLangItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView displayRadioButton, @NonNull RelativeLayout langBtnLayout,
      @NonNull AppCompatCheckBox languageCheckBox, @NonNull TextView languageTV,
      @NonNull TextView tvDisplayName) {
    this.rootView = rootView;
    this.displayRadioButton = displayRadioButton;
    this.langBtnLayout = langBtnLayout;
    this.languageCheckBox = languageCheckBox;
    this.languageTV = languageTV;
    this.tvDisplayName = tvDisplayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, it returns the layout's own RelativeLayout, which bind
    // then casts to become the root.
    View root = inflater.inflate(R.layout.display_lang_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayLangItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first absent view. Later views are not
    // checked, so the error reports only one missing id even when several are absent.
    missingId: {
      id = R.id.display_radio_button;
      // findChildViewById searches the root's children and their descendants, returning null
      // rather than throwing when nothing matches.
      ImageView displayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (displayRadioButton == null) {
        break missingId;
      }

      id = R.id.lang_btn_layout;
      RelativeLayout langBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (langBtnLayout == null) {
        break missingId;
      }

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

      id = R.id.tvDisplayName;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast fails with ClassCastException instead of
      // the missing-id error.
      return new DisplayLangItemBinding((RelativeLayout) rootView, displayRadioButton,
          langBtnLayout, languageCheckBox, languageTV, tvDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
