/*
 * Wraps the fragment_detail layout, whose root is a NestedScrollView, in one object with forty-two
 * named child views, so callers reach them without repeated id lookups. Both inflate overloads
 * create the view tree and pass it to bind. bind resolves forty-one children by id in a fixed
 * order, checks each for null, takes the root itself as mainContent, and only then builds the
 * binding through the private constructor. Fields are final and set once, so the binding reflects
 * the tree as it was at bind time.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evberen.ott.R;
import com.evberen.ott.views.VerticalRecyclerView;

/**
 * Implements ViewBinding, so code written against that interface can take this object and reach
 * the root through getRoot.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView advisoryText;

  @NonNull
  public final TextView availableLabelTv;

  @NonNull
  public final TextView availableTv;

  @NonNull
  public final RecyclerView buttonRv;

  @NonNull
  public final TextView desTitle;

  @NonNull
  public final RelativeLayout descLayout;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final TextView detailDescriptionCast;

  @NonNull
  public final TextView detailDescriptionDirector;

  @NonNull
  public final VerticalRecyclerView detailRecyclerView;

  @NonNull
  public final RelativeLayout detailTailLayout;

  @NonNull
  public final ImageView detailsAddWatchListBtn;

  /**
   * Typed as plain View, so the layout may declare any view kind under this id. The same holds for
   * the three numbered dividers.
   */
  @NonNull
  public final View detailsExtraButtonsDivider;

  @NonNull
  public final View detailsExtraButtonsDivider1;

  @NonNull
  public final View detailsExtraButtonsDivider2;

  @NonNull
  public final View detailsExtraButtonsDivider3;

  @NonNull
  public final RelativeLayout detailsExtraButtonsLayout;

  @NonNull
  public final LinearLayout detailsRentalInfo;

  @NonNull
  public final TextView detailsRentalInfoText;

  @NonNull
  public final ImageView detailsShareBtn;

  @NonNull
  public final ImageView detailsStartOverIcon;

  @NonNull
  public final LinearLayout detailsStartOverLayout;

  @NonNull
  public final ViewPager detailsSuggestionsPager;

  @NonNull
  public final LinearLayout detailsWatchListLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout errorLayout1;

  @NonNull
  public final TextView errortitle;

  /**
   * Not found by an id lookup: bind assigns the root itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final TabLayout menuTab;

  @NonNull
  public final ImageView offlineDownloadButton;

  @NonNull
  public final LinearLayout offlineDownloadLayout;

  @NonNull
  public final TabLayout partnertabs;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final LinearLayout premium4kdolbyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView sadavatarImageview;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout trailerOverLayout;

  @NonNull
  public final LinearLayout watchPartyLayout;

  @NonNull
  public final TextView watchlistTextTv;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Arguments are stored purely by position, and many neighbours share a type, so a reordering
   * compiles silently; for example, swapping availableLabelTv and availableTv would put each text
   * view in the other's field.
   */
  private FragmentDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView advisoryText,
      @NonNull TextView availableLabelTv, @NonNull TextView availableTv,
      @NonNull RecyclerView buttonRv, @NonNull TextView desTitle,
      @NonNull RelativeLayout descLayout, @NonNull TextView detailDescription,
      @NonNull TextView detailDescriptionCast, @NonNull TextView detailDescriptionDirector,
      @NonNull VerticalRecyclerView detailRecyclerView, @NonNull RelativeLayout detailTailLayout,
      @NonNull ImageView detailsAddWatchListBtn, @NonNull View detailsExtraButtonsDivider,
      @NonNull View detailsExtraButtonsDivider1, @NonNull View detailsExtraButtonsDivider2,
      @NonNull View detailsExtraButtonsDivider3,
      @NonNull RelativeLayout detailsExtraButtonsLayout, @NonNull LinearLayout detailsRentalInfo,
      @NonNull TextView detailsRentalInfoText, @NonNull ImageView detailsShareBtn,
      @NonNull ImageView detailsStartOverIcon, @NonNull LinearLayout detailsStartOverLayout,
      @NonNull ViewPager detailsSuggestionsPager, @NonNull LinearLayout detailsWatchListLayout,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadText,
      @NonNull LinearLayout errorLayout1, @NonNull TextView errortitle,
      @NonNull NestedScrollView mainContent, @NonNull TabLayout menuTab,
      @NonNull ImageView offlineDownloadButton, @NonNull LinearLayout offlineDownloadLayout,
      @NonNull TabLayout partnertabs, @NonNull ProgressBar paymentProgress,
      @NonNull LinearLayout premium4kdolbyLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView sadavatarImageview, @NonNull LinearLayout shareLayout,
      @NonNull TabLayout tabs, @NonNull LinearLayout trailerOverLayout,
      @NonNull LinearLayout watchPartyLayout, @NonNull TextView watchlistTextTv) {
    this.rootView = rootView;
    this.advisoryText = advisoryText;
    this.availableLabelTv = availableLabelTv;
    this.availableTv = availableTv;
    this.buttonRv = buttonRv;
    this.desTitle = desTitle;
    this.descLayout = descLayout;
    this.detailDescription = detailDescription;
    this.detailDescriptionCast = detailDescriptionCast;
    this.detailDescriptionDirector = detailDescriptionDirector;
    this.detailRecyclerView = detailRecyclerView;
    this.detailTailLayout = detailTailLayout;
    this.detailsAddWatchListBtn = detailsAddWatchListBtn;
    this.detailsExtraButtonsDivider = detailsExtraButtonsDivider;
    this.detailsExtraButtonsDivider1 = detailsExtraButtonsDivider1;
    this.detailsExtraButtonsDivider2 = detailsExtraButtonsDivider2;
    this.detailsExtraButtonsDivider3 = detailsExtraButtonsDivider3;
    this.detailsExtraButtonsLayout = detailsExtraButtonsLayout;
    this.detailsRentalInfo = detailsRentalInfo;
    this.detailsRentalInfoText = detailsRentalInfoText;
    this.detailsShareBtn = detailsShareBtn;
    this.detailsStartOverIcon = detailsStartOverIcon;
    this.detailsStartOverLayout = detailsStartOverLayout;
    this.detailsSuggestionsPager = detailsSuggestionsPager;
    this.detailsWatchListLayout = detailsWatchListLayout;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.errorLayout1 = errorLayout1;
    this.errortitle = errortitle;
    this.mainContent = mainContent;
    this.menuTab = menuTab;
    this.offlineDownloadButton = offlineDownloadButton;
    this.offlineDownloadLayout = offlineDownloadLayout;
    this.partnertabs = partnertabs;
    this.paymentProgress = paymentProgress;
    this.premium4kdolbyLayout = premium4kdolbyLayout;
    this.progressBar = progressBar;
    this.sadavatarImageview = sadavatarImageview;
    this.shareLayout = shareLayout;
    this.tabs = tabs;
    this.trailerOverLayout = trailerOverLayout;
    this.watchPartyLayout = watchPartyLayout;
    this.watchlistTextTv = watchlistTextTv;
  }

  /**
   * Returns the NestedScrollView root, narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching. With true, the inflater would return
    // the parent instead of the new root, and bind would then search the wrong tree. Passing
    // parent still gives the root layout params that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // When attaching, parent must be non-null. addView then places the root as the parent's last
    // child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree that already exists and only reads from it; nothing is inflated or attached. It
   * works on any tree whose root is a NestedScrollView and which holds every required child id.
   */
  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, and the code after the block can name it.
    int id;
    // The labeled block gives every lookup one shared exit. Each check breaks out on the first
    // null, skipping the constructor call, and control falls through to the error code below.
    // Lookups run top to bottom, so when several views are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.advisory_text;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The result is assigned straight to the declared type, so a view with the right id but an
      // incompatible class throws ClassCastException here rather than the missing-view error.
      TextView advisoryText = ViewBindings.findChildViewById(rootView, id);
      if (advisoryText == null) {
        break missingId;
      }

      id = R.id.availableLabel_tv;
      TextView availableLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (availableLabelTv == null) {
        break missingId;
      }

      id = R.id.available_tv;
      TextView availableTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTv == null) {
        break missingId;
      }

      id = R.id.button_rv;
      RecyclerView buttonRv = ViewBindings.findChildViewById(rootView, id);
      if (buttonRv == null) {
        break missingId;
      }

      id = R.id.des_title;
      TextView desTitle = ViewBindings.findChildViewById(rootView, id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      RelativeLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.detail_description;
      TextView detailDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detail_description_cast;
      TextView detailDescriptionCast = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionCast == null) {
        break missingId;
      }

      id = R.id.detail_description_director;
      TextView detailDescriptionDirector = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionDirector == null) {
        break missingId;
      }

      id = R.id.detail_recycler_view;
      // The declared type is a class from the app's own views package, so the layout must use that
      // class or a subclass under this id.
      VerticalRecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.detail_tail_layout;
      RelativeLayout detailTailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTailLayout == null) {
        break missingId;
      }

      id = R.id.details_add_watch_list_btn;
      ImageView detailsAddWatchListBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsAddWatchListBtn == null) {
        break missingId;
      }

      id = R.id.details_extra_buttons_divider;
      // Dividers are required like every other child; removing any one from the layout makes every
      // bind call throw.
      View detailsExtraButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraButtonsDivider == null) {
        break missingId;
      }

      id = R.id.details_extra_buttons_divider1;
      View detailsExtraButtonsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraButtonsDivider1 == null) {
        break missingId;
      }

      id = R.id.details_extra_buttons_divider2;
      View detailsExtraButtonsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraButtonsDivider2 == null) {
        break missingId;
      }

      id = R.id.details_extra_buttons_divider3;
      View detailsExtraButtonsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraButtonsDivider3 == null) {
        break missingId;
      }

      id = R.id.details_extra_buttons_layout;
      RelativeLayout detailsExtraButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsExtraButtonsLayout == null) {
        break missingId;
      }

      id = R.id.details_rental_info;
      LinearLayout detailsRentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailsRentalInfo == null) {
        break missingId;
      }

      id = R.id.details_rental_info_text;
      TextView detailsRentalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (detailsRentalInfoText == null) {
        break missingId;
      }

      id = R.id.details_share_btn;
      ImageView detailsShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsShareBtn == null) {
        break missingId;
      }

      id = R.id.details_start_over_icon;
      ImageView detailsStartOverIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsStartOverIcon == null) {
        break missingId;
      }

      id = R.id.details_start_over_layout;
      LinearLayout detailsStartOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsStartOverLayout == null) {
        break missingId;
      }

      id = R.id.details_suggestions_pager;
      ViewPager detailsSuggestionsPager = ViewBindings.findChildViewById(rootView, id);
      if (detailsSuggestionsPager == null) {
        break missingId;
      }

      id = R.id.details_watch_list_layout;
      LinearLayout detailsWatchListLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsWatchListLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.errorLayout1;
      LinearLayout errorLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout1 == null) {
        break missingId;
      }

      id = R.id.errortitle;
      TextView errortitle = ViewBindings.findChildViewById(rootView, id);
      if (errortitle == null) {
        break missingId;
      }

      // The root is taken as mainContent with no id assignment and no null check, so no
      // missing-view message can ever name it. A root of another class throws ClassCastException
      // at this cast.
      NestedScrollView mainContent = (NestedScrollView) rootView;

      // Lookups resume after the root step. From here on, a failure reports ids from menu_tab
      // onward, and only if every earlier lookup succeeded.
      id = R.id.menu_tab;
      TabLayout menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.offline_download_button;
      ImageView offlineDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadButton == null) {
        break missingId;
      }

      id = R.id.offline_download_layout;
      LinearLayout offlineDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadLayout == null) {
        break missingId;
      }

      id = R.id.partnertabs;
      TabLayout partnertabs = ViewBindings.findChildViewById(rootView, id);
      if (partnertabs == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.premium_4kdolby_layout;
      LinearLayout premium4kdolbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (premium4kdolbyLayout == null) {
        break missingId;
      }

      // The id is already camel case, so the field keeps its exact name, while snake_case ids such
      // as payment_progress become paymentProgress.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sadavatar_imageview;
      AppCompatImageView sadavatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (sadavatarImageview == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.trailer_over_layout;
      LinearLayout trailerOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailerOverLayout == null) {
        break missingId;
      }

      id = R.id.watch_party_layout;
      LinearLayout watchPartyLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchPartyLayout == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all forty-one children were found.
      id = R.id.watchlistText_tv;
      TextView watchlistTextTv = ViewBindings.findChildViewById(rootView, id);
      if (watchlistTextTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, so
      // rootView and mainContent refer to the same NestedScrollView.
      return new FragmentDetailBinding((NestedScrollView) rootView, advisoryText, availableLabelTv,
          availableTv, buttonRv, desTitle, descLayout, detailDescription, detailDescriptionCast,
          detailDescriptionDirector, detailRecyclerView, detailTailLayout, detailsAddWatchListBtn,
          detailsExtraButtonsDivider, detailsExtraButtonsDivider1, detailsExtraButtonsDivider2,
          detailsExtraButtonsDivider3, detailsExtraButtonsLayout, detailsRentalInfo,
          detailsRentalInfoText, detailsShareBtn, detailsStartOverIcon, detailsStartOverLayout,
          detailsSuggestionsPager, detailsWatchListLayout, downloadProgress, downloadText,
          errorLayout1, errortitle, mainContent, menuTab, offlineDownloadButton,
          offlineDownloadLayout, partnertabs, paymentProgress, premium4kdolbyLayout, progressBar,
          sadavatarImageview, shareLayout, tabs, trailerOverLayout, watchPartyLayout,
          watchlistTextTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // lacking share_layout gives a message ending in id/share_layout, which is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind are not
    // forced to handle it. A layout that lacks any of the required ids fails here on every call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
