/*
 * Binds the content_filter_fragment layout to typed fields: a list, a button row with three
 * buttons, a header and subtitle, a progress bar, two radio buttons and their group. The inflate
 * methods create the tree from that layout and hand it to bind. bind runs eleven child lookups in
 * a fixed order and treats the root itself as langRelativeLayout. It builds the binding only after
 * every lookup succeeds. The first id that is not found becomes a NullPointerException naming that
 * resource.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class ContentFilterFragmentBinding implements ViewBinding {
  /**
   * The view given to bind. It must be a RelativeLayout, because bind casts it on the way to the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name comes from the VIEW_LANGUAGES id with the underscore dropped. Renaming the id in
   * the layout changes both this field and the name shown in the missing-view message.
   */
  @NonNull
  public final RecyclerView VIEWLANGUAGES;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final TextView headerTitle;

  /**
   * Not found by id: bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout langRelativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radiobuttonforContent;

  @NonNull
  public final RadioButton radiobuttonforDisplay;

  /**
   * Comes from the radiogroup_for_content id. The two RadioButton fields are found separately
   * under their own ids, not through this group.
   */
  @NonNull
  public final RadioGroup radiogroupForContent;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView subTitleTV;

  private ContentFilterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView VIEWLANGUAGES, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton clearButton,
      @NonNull TextView headerTitle, @NonNull RelativeLayout langRelativeLayout,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radiobuttonforContent,
      @NonNull RadioButton radiobuttonforDisplay, @NonNull RadioGroup radiogroupForContent,
      @NonNull AppCompatButton saveButton, @NonNull TextView subTitleTV) {
    this.rootView = rootView;
    this.VIEWLANGUAGES = VIEWLANGUAGES;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.headerTitle = headerTitle;
    this.langRelativeLayout = langRelativeLayout;
    this.progressBar = progressBar;
    this.radiobuttonforContent = radiobuttonforContent;
    this.radiobuttonforDisplay = radiobuttonforDisplay;
    this.radiogroupForContent = radiogroupForContent;
    this.saveButton = saveButton;
    this.subTitleTV = subTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false in every case, and the parent only informs layout params. Attaching
    // happens next by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilterFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each of the eleven steps writes id before searching, and a null result jumps to the code
    // after the block. With both cancelButton and saveButton absent, the break happens at
    // cancelButton, and saveButton is never searched.
    missingId: {
      id = R.id.VIEW_LANGUAGES;
      RecyclerView VIEWLANGUAGES = ViewBindings.findChildViewById(rootView, id);
      if (VIEWLANGUAGES == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Uses the root directly and changes no id, so id still holds headerTitle. A root that is
      // not a RelativeLayout fails at this cast with ClassCastException.
      RelativeLayout langRelativeLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radiobuttonforContent;
      RadioButton radiobuttonforContent = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonforContent == null) {
        break missingId;
      }

      id = R.id.radiobuttonforDisplay;
      RadioButton radiobuttonforDisplay = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonforDisplay == null) {
        break missingId;
      }

      // The layout id here is radiogroup_for_content, so a missing group is reported under that
      // name, not the field name.
      id = R.id.radiogroup_for_content;
      RadioGroup radiogroupForContent = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupForContent == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      // Only reached when no lookup returned null. rootView and langRelativeLayout are passed as
      // the same view.
      return new ContentFilterFragmentBinding((RelativeLayout) rootView, VIEWLANGUAGES, buttonLayout,
          cancelButton, clearButton, headerTitle, langRelativeLayout, progressBar,
          radiobuttonforContent, radiobuttonforDisplay, radiogroupForContent, saveButton,
          subTitleTV);
    }
    // getResourceName yields the full package:type/entry name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
