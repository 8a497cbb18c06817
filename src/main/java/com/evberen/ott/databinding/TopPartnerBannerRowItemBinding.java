/*
 * Binds the views of the top partner banner row layout, whose root is a LinearLayout, to six typed
 * child fields. Either inflate overload inflates the layout and passes the root to bind, or a
 * caller binds a root it already has. bind resolves each child id in order and returns a complete
 * holder, or throws at the first id it cannot find. The fields are final, so a holder stays tied
 * to the single view tree it was built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evberen.ott.R;

public final class TopPartnerBannerRowItemBinding implements ViewBinding {
  /**
   * getRoot exposes this field typed as LinearLayout, which matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerLayoutMoreArrow;

  @NonNull
  public final LinearLayout pagerTopBannerIndicator;

  @NonNull
  public final TextView textTitle;

  /**
   * This is the androidx ViewPager2 that the row holds; bind requires it like every other child.
   */
  @NonNull
  public final ViewPager2 topPartnerBannerPager;

  /**
   * The constructor is private, so instances exist only after bind has found all six children
   * non-null.
   */
  private TopPartnerBannerRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelLogo, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView headerLayoutMoreArrow, @NonNull LinearLayout pagerTopBannerIndicator,
      @NonNull TextView textTitle, @NonNull ViewPager2 topPartnerBannerPager) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.headerLayout = headerLayout;
    this.headerLayoutMoreArrow = headerLayoutMoreArrow;
    this.pagerTopBannerIndicator = pagerTopBannerIndicator;
    this.textTitle = textTitle;
    this.topPartnerBannerPager = topPartnerBannerPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPartnerBannerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPartnerBannerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams and the new root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.top_partner_banner_row_item, parent, false);
    if (attachToParent) {
      // true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPartnerBannerRowItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If several ids are absent, only the first in this order is reported. For example, if both
    // header_layout and text_title are gone, the block breaks at header_layout.
    missingId: {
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

      id = R.id.pager_top_banner_indicator;
      LinearLayout pagerTopBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerTopBannerIndicator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_partner_banner_pager;
      ViewPager2 topPartnerBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (topPartnerBannerPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after all
      // child lookups have already succeeded.
      return new TopPartnerBannerRowItemBinding((LinearLayout) rootView, channelLogo, headerLayout,
          headerLayoutMoreArrow, pagerTopBannerIndicator, textTitle, topPartnerBannerPager);
    }
    // For example, the message ends in "com.evberen.ott:id/channel_logo".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a holder with null fields; a missing child always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
