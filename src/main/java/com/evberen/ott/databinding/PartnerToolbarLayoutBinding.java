/*
 * Gives typed access to the views of the partner_toolbar_layout resource, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, and callers holding an already inflated
 * view can call bind directly. bind looks up each required child by id under the root. It then
 * either builds an immutable holder with every reference set, or throws an exception naming the
 * first id it could not find.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class PartnerToolbarLayoutBinding implements ViewBinding {
  /**
   * The same object as partnerScrollView, because bind passes the root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout detailHeaderRootLayout;

  @NonNull
  public final LinearLayoutCompat infoLinearLayout;

  @NonNull
  public final ImageView partnerHeaderImage;

  @NonNull
  public final TextView partnerHeaderTitile;

  @NonNull
  public final NestedScrollView partnerScrollView;

  @NonNull
  public final ImageView partnerToolbarback;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private PartnerToolbarLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout detailHeaderRootLayout,
      @NonNull LinearLayoutCompat infoLinearLayout, @NonNull ImageView partnerHeaderImage,
      @NonNull TextView partnerHeaderTitile, @NonNull NestedScrollView partnerScrollView,
      @NonNull ImageView partnerToolbarback) {
    this.rootView = rootView;
    this.detailHeaderRootLayout = detailHeaderRootLayout;
    this.infoLinearLayout = infoLinearLayout;
    this.partnerHeaderImage = partnerHeaderImage;
    this.partnerHeaderTitile = partnerHeaderTitile;
    this.partnerScrollView = partnerScrollView;
    this.partnerToolbarback = partnerToolbarback;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static PartnerToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false but still passes parent, so the layout params are
    // resolved against it. Attaching, when asked for, happens on the next line. If the flag is
    // true and parent is null, that line throws a NullPointerException.
    View root = inflater.inflate(R.layout.partner_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // holding the first missing view. Lookups run in this order and stop at the first null.
    missingId: {
      id = R.id.detail_header_root_layout;
      LinearLayout detailHeaderRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderRootLayout == null) {
        break missingId;
      }

      id = R.id.infoLinearLayout;
      LinearLayoutCompat infoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.partner_header_image;
      ImageView partnerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (partnerHeaderImage == null) {
        break missingId;
      }

      id = R.id.partner_header_titile;
      TextView partnerHeaderTitile = ViewBindings.findChildViewById(rootView, id);
      if (partnerHeaderTitile == null) {
        break missingId;
      }

      // The root itself is used for this field, so no lookup is needed. A root that is not a
      // NestedScrollView makes this cast throw a ClassCastException.
      NestedScrollView partnerScrollView = (NestedScrollView) rootView;

      id = R.id.partnerToolbarback;
      ImageView partnerToolbarback = ViewBindings.findChildViewById(rootView, id);
      if (partnerToolbarback == null) {
        break missingId;
      }

      return new PartnerToolbarLayoutBinding((NestedScrollView) rootView, detailHeaderRootLayout,
          infoLinearLayout, partnerHeaderImage, partnerHeaderTitile, partnerScrollView,
          partnerToolbarback);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name. For example, a missing header image gives a message ending in
    // ":id/partner_header_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
