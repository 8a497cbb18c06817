/*
 * Gives typed references to the views of the meta_info_fragment layout that this screen's code
 * needs, so callers read fields instead of repeating id lookups. Creation runs one way. An inflate
 * overload turns the layout resource into a view tree, bind looks up each required child by id
 * under that tree, and the private constructor stores the results in final fields. The root is
 * held as a NestedScrollView. The subvalidationlayout child is wrapped in its own
 * PlayerSubvalidationBinding rather than kept as a bare view. A binding never changes after it is
 * built, and a tree without any one of the required ids makes bind throw instead of returning a
 * partial binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.evberen.ott.R;

/**
 * The constructor is private, so instances come only through bind, either directly or through
 * inflate. Every field is final and marked non-null, so a binding either holds all of its child
 * references or is never created.
 */
public final class MetaInfoFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. Bind casts the given view to this type, so
   * a layout whose root is some other class fails with ClassCastException only after every child
   * lookup has already succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the first lookup in bind. When several ids are absent at once, this field's id is the
   * one named in the thrown message, because checks stop at the first failure.
   */
  @NonNull
  public final LinearLayout LlCast;

  @NonNull
  public final TextView advisoryTextMeta;

  @NonNull
  public final TextView ageRating;

  @NonNull
  public final TextView alertRating;

  @NonNull
  public final TextView availableLabelTv;

  @NonNull
  public final TextView availableTv;

  @NonNull
  public final RelativeLayout bannerAdsLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView favButton;

  @NonNull
  public final AppCompatButton feedbackButton;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final LinearLayout llImdb;

  @NonNull
  public final LinearLayout llMetaDataLine2;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView metaInfoMore;

  @NonNull
  public final TextView metaInfoMoreHeadertext;

  @NonNull
  public final LinearLayout metaInfoMoreLayout;

  @NonNull
  public final TextView metaInfoMoreText;

  @NonNull
  public final RelativeLayout metaInfoRelativeLayout;

  @NonNull
  public final TextView metadataExpiryinfo;

  /**
   * Declared as plain View, so any view class carrying this id is accepted. For the typed fields,
   * a view of a different class under the same id makes the assignment in bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final View metadataIconDivider1;

  @NonNull
  public final View metadataIconDivider2;

  @NonNull
  public final ImageView metadataImage;

  @NonNull
  public final LinearLayout metadataImageLayout;

  @NonNull
  public final TextView metadataSubtitle;

  @NonNull
  public final TextView metadataSubtitleDuration;

  @NonNull
  public final TextView metadataTitle;

  @NonNull
  public final LinearLayout metaimageTitle;

  @NonNull
  public final RelativeLayout metainfoLayout;

  @NonNull
  public final LinearLayout moreArrowLayout;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatImageButton moreButton1;

  @NonNull
  public final RelativeLayout nativeAdsLayout;

  /**
   * Both template views, this one and the small one below, must be present for bind to succeed,
   * even if the calling code shows only one of them.
   */
  @NonNull
  public final TemplateView nativeTemplateViewMedium;

  @NonNull
  public final TemplateView nativeTemplateViewSmall;

  @NonNull
  public final ImageView offlineDownloadButton;

  @NonNull
  public final LinearLayout offlineDownloadLayout;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final AppCompatImageView playerShareIcon;

  @NonNull
  public final LinearLayout premium4kdolbyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View ratingDivider;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareText;

  /**
   * Holds a nested binding built from the included layout, not the included view itself. Its own
   * fields are reached through this object, and its root is the view bind found under the
   * subvalidationlayout id.
   */
  @NonNull
  public final PlayerSubvalidationBinding subvalidationlayout;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final ImageView vodContentImage;

  @NonNull
  public final RelativeLayout vodContentLayout;

  @NonNull
  public final TextView vodContentTitle;

  @NonNull
  public final LinearLayout watchlistLayout;

  @NonNull
  public final TextView watchlistText;

  /**
   * Every parameter is positional, and many share a type, for example the many TextView arguments.
   * Swapping two of them in the call at the end of bind would still compile but would wire fields
   * to the wrong views, so this order and that call must change together.
   */
  private MetaInfoFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout LlCast,
      @NonNull TextView advisoryTextMeta, @NonNull TextView ageRating,
      @NonNull TextView alertRating, @NonNull TextView availableLabelTv,
      @NonNull TextView availableTv, @NonNull RelativeLayout bannerAdsLayout,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadText,
      @NonNull ImageView favButton, @NonNull AppCompatButton feedbackButton,
      @NonNull TextView feedbackTitle, @NonNull LinearLayout llImdb,
      @NonNull LinearLayout llMetaDataLine2, @NonNull RelativeLayout menuLayout,
      @NonNull TextView metaInfoMore, @NonNull TextView metaInfoMoreHeadertext,
      @NonNull LinearLayout metaInfoMoreLayout, @NonNull TextView metaInfoMoreText,
      @NonNull RelativeLayout metaInfoRelativeLayout, @NonNull TextView metadataExpiryinfo,
      @NonNull View metadataIconDivider1, @NonNull View metadataIconDivider2,
      @NonNull ImageView metadataImage, @NonNull LinearLayout metadataImageLayout,
      @NonNull TextView metadataSubtitle, @NonNull TextView metadataSubtitleDuration,
      @NonNull TextView metadataTitle, @NonNull LinearLayout metaimageTitle,
      @NonNull RelativeLayout metainfoLayout, @NonNull LinearLayout moreArrowLayout,
      @NonNull AppCompatImageButton moreButton, @NonNull AppCompatImageButton moreButton1,
      @NonNull RelativeLayout nativeAdsLayout, @NonNull TemplateView nativeTemplateViewMedium,
      @NonNull TemplateView nativeTemplateViewSmall, @NonNull ImageView offlineDownloadButton,
      @NonNull LinearLayout offlineDownloadLayout, @NonNull View playerDivider,
      @NonNull AppCompatImageView playerShareIcon, @NonNull LinearLayout premium4kdolbyLayout,
      @NonNull ProgressBar progressBar, @NonNull View ratingDivider, @NonNull RecyclerView rvCast,
      @NonNull LinearLayout shareLayout, @NonNull TextView shareText,
      @NonNull PlayerSubvalidationBinding subvalidationlayout, @NonNull RelativeLayout titleLay,
      @NonNull ImageView vodContentImage, @NonNull RelativeLayout vodContentLayout,
      @NonNull TextView vodContentTitle, @NonNull LinearLayout watchlistLayout,
      @NonNull TextView watchlistText) {
    // These are plain stores with no checks of their own. The non-null guarantee comes from bind,
    // which reaches this constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.LlCast = LlCast;
    this.advisoryTextMeta = advisoryTextMeta;
    this.ageRating = ageRating;
    this.alertRating = alertRating;
    this.availableLabelTv = availableLabelTv;
    this.availableTv = availableTv;
    this.bannerAdsLayout = bannerAdsLayout;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.favButton = favButton;
    this.feedbackButton = feedbackButton;
    this.feedbackTitle = feedbackTitle;
    this.llImdb = llImdb;
    this.llMetaDataLine2 = llMetaDataLine2;
    this.menuLayout = menuLayout;
    this.metaInfoMore = metaInfoMore;
    this.metaInfoMoreHeadertext = metaInfoMoreHeadertext;
    this.metaInfoMoreLayout = metaInfoMoreLayout;
    this.metaInfoMoreText = metaInfoMoreText;
    this.metaInfoRelativeLayout = metaInfoRelativeLayout;
    this.metadataExpiryinfo = metadataExpiryinfo;
    this.metadataIconDivider1 = metadataIconDivider1;
    this.metadataIconDivider2 = metadataIconDivider2;
    this.metadataImage = metadataImage;
    this.metadataImageLayout = metadataImageLayout;
    this.metadataSubtitle = metadataSubtitle;
    this.metadataSubtitleDuration = metadataSubtitleDuration;
    this.metadataTitle = metadataTitle;
    this.metaimageTitle = metaimageTitle;
    this.metainfoLayout = metainfoLayout;
    this.moreArrowLayout = moreArrowLayout;
    this.moreButton = moreButton;
    this.moreButton1 = moreButton1;
    this.nativeAdsLayout = nativeAdsLayout;
    this.nativeTemplateViewMedium = nativeTemplateViewMedium;
    this.nativeTemplateViewSmall = nativeTemplateViewSmall;
    this.offlineDownloadButton = offlineDownloadButton;
    this.offlineDownloadLayout = offlineDownloadLayout;
    this.playerDivider = playerDivider;
    this.playerShareIcon = playerShareIcon;
    this.premium4kdolbyLayout = premium4kdolbyLayout;
    this.progressBar = progressBar;
    this.ratingDivider = ratingDivider;
    this.rvCast = rvCast;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
    this.subvalidationlayout = subvalidationlayout;
    this.titleLay = titleLay;
    this.vodContentImage = vodContentImage;
    this.vodContentLayout = vodContentLayout;
    this.vodContentTitle = vodContentTitle;
    this.watchlistLayout = watchlistLayout;
    this.watchlistText = watchlistText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns exactly the view that was passed to bind. Whether it is already attached to a parent
    // was decided earlier by the inflate overload that was used, not here.
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no container, the inflater cannot build layout params
   * for the root, so the root's layout_ attributes from XML take effect only once whoever adds it
   * supplies params.
   */
  @NonNull
  public static MetaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so they throw the same missing-view exception when the
   * layout lacks a required id.
   */
  @NonNull
  public static MetaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed while attaching is set to false. This lets the inflater build the
    // root's layout params from the parent's type, and the add happens as a separate step below so
    // the method can return the binding for this root rather than the parent.
    View root = inflater.inflate(R.layout.meta_info_fragment, parent, false);
    // A true attachToParent with a null parent reaches addView on null and fails with
    // NullPointerException, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attach, so a missing-view failure in bind can leave the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and stops at the first one with no matching view. It
   * never returns a binding with null fields: it either builds the full binding or throws.
   */
  @NonNull
  public static MetaInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. Each step assigns it
    // before its lookup, so after a break it holds the id whose lookup just failed.
    int id;
    // A break from any null check jumps past the constructor call straight to the error code after
    // the block. Normal flow leaves the block only by the return at its end, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.LlCast;
      // The lookup searches the views beneath rootView, not rootView itself. The result type is
      // taken from the variable it is assigned to, so each declared type here fixes the class
      // expected for that id.
      LinearLayout LlCast = ViewBindings.findChildViewById(rootView, id);
      if (LlCast == null) {
        break missingId;
      }

      id = R.id.advisory_text_meta;
      TextView advisoryTextMeta = ViewBindings.findChildViewById(rootView, id);
      if (advisoryTextMeta == null) {
        break missingId;
      }

      id = R.id.ageRating;
      TextView ageRating = ViewBindings.findChildViewById(rootView, id);
      if (ageRating == null) {
        break missingId;
      }

      id = R.id.alert_rating;
      TextView alertRating = ViewBindings.findChildViewById(rootView, id);
      if (alertRating == null) {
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

      id = R.id.bannerAdsLayout;
      RelativeLayout bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // Every step follows the same three-part pattern: record the id, look it up, and break on
      // null. A new required view needs all three parts plus a matching field, constructor
      // parameter and constructor argument.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.fav_button;
      ImageView favButton = ViewBindings.findChildViewById(rootView, id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      AppCompatButton feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.llImdb;
      LinearLayout llImdb = ViewBindings.findChildViewById(rootView, id);
      if (llImdb == null) {
        break missingId;
      }

      id = R.id.llMetaDataLine2;
      LinearLayout llMetaDataLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llMetaDataLine2 == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.meta_info_more;
      TextView metaInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoMore == null) {
        break missingId;
      }

      id = R.id.meta_info_more_headertext;
      TextView metaInfoMoreHeadertext = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoMoreHeadertext == null) {
        break missingId;
      }

      id = R.id.meta_info_more_layout;
      LinearLayout metaInfoMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoMoreLayout == null) {
        break missingId;
      }

      id = R.id.meta_info_more_text;
      TextView metaInfoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoMoreText == null) {
        break missingId;
      }

      id = R.id.meta_info_relativeLayout;
      RelativeLayout metaInfoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.metadata_expiryinfo;
      TextView metadataExpiryinfo = ViewBindings.findChildViewById(rootView, id);
      if (metadataExpiryinfo == null) {
        break missingId;
      }

      id = R.id.metadata_icon_divider1;
      // Kept as plain View, matching its field, so any view class with this id passes this step.
      View metadataIconDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (metadataIconDivider1 == null) {
        break missingId;
      }

      id = R.id.metadata_icon_divider2;
      View metadataIconDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (metadataIconDivider2 == null) {
        break missingId;
      }

      id = R.id.metadata_image;
      ImageView metadataImage = ViewBindings.findChildViewById(rootView, id);
      if (metadataImage == null) {
        break missingId;
      }

      id = R.id.metadata_image_layout;
      LinearLayout metadataImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (metadataImageLayout == null) {
        break missingId;
      }

      id = R.id.metadata_subtitle;
      TextView metadataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataSubtitle == null) {
        break missingId;
      }

      id = R.id.metadata_subtitle_duration;
      TextView metadataSubtitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (metadataSubtitleDuration == null) {
        break missingId;
      }

      id = R.id.metadata_title;
      TextView metadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataTitle == null) {
        break missingId;
      }

      id = R.id.metaimage_title;
      LinearLayout metaimageTitle = ViewBindings.findChildViewById(rootView, id);
      if (metaimageTitle == null) {
        break missingId;
      }

      id = R.id.metainfo_layout;
      RelativeLayout metainfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (metainfoLayout == null) {
        break missingId;
      }

      id = R.id.more_arrow_layout;
      LinearLayout moreArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreArrowLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_button1;
      AppCompatImageButton moreButton1 = ViewBindings.findChildViewById(rootView, id);
      if (moreButton1 == null) {
        break missingId;
      }

      id = R.id.nativeAdsLayout;
      RelativeLayout nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }

      id = R.id.nativeTemplateViewMedium;
      // The medium and small template views are checked separately. Lacking either one stops bind,
      // and the message names whichever is reached first, which is the medium one when both are
      // absent.
      TemplateView nativeTemplateViewMedium = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateViewMedium == null) {
        break missingId;
      }

      id = R.id.nativeTemplateViewSmall;
      TemplateView nativeTemplateViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateViewSmall == null) {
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

      id = R.id.player_divider;
      View playerDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerDivider == null) {
        break missingId;
      }

      id = R.id.player_share_icon;
      AppCompatImageView playerShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerShareIcon == null) {
        break missingId;
      }

      id = R.id.premium_4kdolby_layout;
      LinearLayout premium4kdolbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (premium4kdolbyLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_divider;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
        break missingId;
      }

      id = R.id.rvCast;
      // The RecyclerView is only located here. Nothing in this class gives it an adapter or a
      // layout manager, so the calling code must do that before it can show items.
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.subvalidationlayout;
      // The included layout is first found as a plain View under its include id, so that the usual
      // null check and error message cover it like any other child.
      View subvalidationlayout = ViewBindings.findChildViewById(rootView, id);
      if (subvalidationlayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above has passed. No try surrounds this
      // call, so any exception it throws escapes directly and does not pass through the missingId
      // message path.
      PlayerSubvalidationBinding binding_subvalidationlayout = PlayerSubvalidationBinding.bind(subvalidationlayout);

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.vod_content_image;
      ImageView vodContentImage = ViewBindings.findChildViewById(rootView, id);
      if (vodContentImage == null) {
        break missingId;
      }

      id = R.id.vod_content_layout;
      RelativeLayout vodContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodContentLayout == null) {
        break missingId;
      }

      id = R.id.vod_content_title;
      TextView vodContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodContentTitle == null) {
        break missingId;
      }

      id = R.id.watchlist_layout;
      LinearLayout watchlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchlistLayout == null) {
        break missingId;
      }

      id = R.id.watchlist_text;
      TextView watchlistText = ViewBindings.findChildViewById(rootView, id);
      if (watchlistText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast of rootView happens here,
      // after every lookup, and the arguments must keep the constructor's parameter order.
      return new MetaInfoFragmentBinding((NestedScrollView) rootView, LlCast, advisoryTextMeta,
          ageRating, alertRating, availableLabelTv, availableTv, bannerAdsLayout, downloadProgress,
          downloadText, favButton, feedbackButton, feedbackTitle, llImdb, llMetaDataLine2,
          menuLayout, metaInfoMore, metaInfoMoreHeadertext, metaInfoMoreLayout, metaInfoMoreText,
          metaInfoRelativeLayout, metadataExpiryinfo, metadataIconDivider1, metadataIconDivider2,
          metadataImage, metadataImageLayout, metadataSubtitle, metadataSubtitleDuration,
          metadataTitle, metaimageTitle, metainfoLayout, moreArrowLayout, moreButton, moreButton1,
          nativeAdsLayout, nativeTemplateViewMedium, nativeTemplateViewSmall,
          offlineDownloadButton, offlineDownloadLayout, playerDivider, playerShareIcon,
          premium4kdolbyLayout, progressBar, ratingDivider, rvCast, shareLayout, shareText,
          binding_subvalidationlayout, titleLay, vodContentImage, vodContentLayout,
          vodContentTitle, watchlistLayout, watchlistText);
    }
    // Runs only after a break, with id holding the failing lookup's id. For example, if LlCast
    // exists but advisory_text_meta does not, the second check breaks and id still holds
    // R.id.advisory_text_meta. getResourceName then returns its package-qualified name, ending in
    // id/advisory_text_meta.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of bind and
    // inflate are not forced to catch it. Its message is the fixed prefix joined to the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
