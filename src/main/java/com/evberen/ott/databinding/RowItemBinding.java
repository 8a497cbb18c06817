/*
 * Binds the row_item layout, whose root is a LinearLayout, to typed fields for a header area and a
 * Carousel row. inflate creates the view tree and defers to bind, which looks up seven children by
 * id in a fixed order and builds the binding only if all of them are present. catgoriesLayout is
 * the root itself, not a child.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;
import com.evberen.ott.views.Carousel;

public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases the root view; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout catgoriesLayout;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerLayoutMoreArrow;

  @NonNull
  public final Carousel rowRecyclerView;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLay;

  private RowItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout catgoriesLayout,
      @NonNull ImageView channelLogo, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView headerLayoutMoreArrow, @NonNull Carousel rowRecyclerView,
      @NonNull TextView textMore, @NonNull TextView textTitle, @NonNull LinearLayout titleLay) {
    this.rootView = rootView;
    this.catgoriesLayout = catgoriesLayout;
    this.channelLogo = channelLogo;
    this.headerLayout = headerLayout;
    this.headerLayoutMoreArrow = headerLayoutMoreArrow;
    this.rowRecyclerView = rowRecyclerView;
    this.textMore = textMore;
    this.textTitle = textTitle;
    this.titleLay = titleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned; parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks to the throw with id naming that view. For example, if text_more
    // is missing, the four lookups before it have succeeded and text_title and title_lay are never
    // checked.
    missingId: {
      // Taken first and without a check, so a root that is not a LinearLayout throws
      // ClassCastException before any id is looked up.
      LinearLayout catgoriesLayout = (LinearLayout) rootView;

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout_more_arrow;
      ImageView headerLayoutMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutMoreArrow == null) {
        break missingId;
      }

      id = R.id.row_recycler_view;
      // The lookup result is assigned straight to a Carousel, so a view of another class under
      // row_recycler_view would fail with ClassCastException rather than the missing-view error.
      Carousel rowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rowRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_lay;
      LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      return new RowItemBinding((LinearLayout) rootView, catgoriesLayout, channelLogo, headerLayout,
          headerLayoutMoreArrow, rowRecyclerView, textMore, textTitle, titleLay);
    }
    // Resolves the failed id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
