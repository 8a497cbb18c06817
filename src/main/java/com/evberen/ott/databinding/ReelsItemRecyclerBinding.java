/*
 * Abstract data-binding base for the reels_item_recycler layout. It holds the layout's views as
 * final fields and three bindable variables: a playback state callback, the Card being shown and
 * an item index. The setters are abstract; ReelsItemRecyclerBindingImpl implements them by
 * recording dirty bits, and its later binding pass sends the values to the player view. The
 * getters only read the stored fields, so they return the last value set even before bindings run.
 * The static inflate and bind methods delegate to ViewDataBinding with the default binding
 * component, and the library resolves the layout id to the generated implementation.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evberen.ott.R;
import com.evberen.ott.shorts.utils.PlayerStateCallback;
import com.evberen.ottsdk.model.Card;

public abstract class ReelsItemRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLinear;

  @NonNull
  public final RelativeLayout descriptionText;

  @NonNull
  public final ImageView favouriteImage;

  @NonNull
  public final TextView favouriteTextView;

  @NonNull
  public final StyledPlayerView itemVideoExoplayer;

  @NonNull
  public final LinearLayout layUserDescription;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final TextView showMoreTV;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Passed to the video loader during binding; set it through setCallbackstate so that a rebind is
   * scheduled.
   */
  @Bindable
  protected PlayerStateCallback mCallbackstate;

  /**
   * Source of the preview video URL and the display image URL read during binding; null leaves
   * both URLs null.
   */
  @Bindable
  protected Card mDataModel;

  /**
   * Passed through unchanged to the video loader; 0 until setIndex is called.
   */
  @Bindable
  protected int mIndex;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  protected ReelsItemRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLinear, RelativeLayout descriptionText, ImageView favouriteImage,
      TextView favouriteTextView, StyledPlayerView itemVideoExoplayer,
      LinearLayout layUserDescription, RelativeLayout likeLayout, FrameLayout mediaContainer,
      RelativeLayout parent, ProgressBar progressBar, ImageView shareImage,
      RelativeLayout shareLayout, TextView shareTextView, TextView showMoreTV, ImageView thumbnail,
      TextView userDescription, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLinear = buttonsLinear;
    this.descriptionText = descriptionText;
    this.favouriteImage = favouriteImage;
    this.favouriteTextView = favouriteTextView;
    this.itemVideoExoplayer = itemVideoExoplayer;
    this.layUserDescription = layUserDescription;
    this.likeLayout = likeLayout;
    this.mediaContainer = mediaContainer;
    this.parent = parent;
    this.progressBar = progressBar;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.shareTextView = shareTextView;
    this.showMoreTV = showMoreTV;
    this.thumbnail = thumbnail;
    this.userDescription = userDescription;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * In the implementation, each setter stores the value, marks its dirty bit and requests a
   * rebind, so views change only once the bindings execute.
   */
  public abstract void setCallbackstate(@Nullable PlayerStateCallback callbackstate);

  @Nullable
  public PlayerStateCallback getCallbackstate() {
    return mCallbackstate;
  }

  public abstract void setDataModel(@Nullable Card dataModel);

  @Nullable
  public Card getDataModel() {
    return mDataModel;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static ReelsItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, so no component has to be passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReelsItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReelsItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, which is then
    // cast to this type.
    return ViewDataBinding.<ReelsItemRecyclerBinding>inflateInternal(inflater, R.layout.reels_item_recycler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReelsItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReelsItemRecyclerBinding>inflateInternal(inflater, R.layout.reels_item_recycler, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the same default component as inflate.
   */
  public static ReelsItemRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReelsItemRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind maps the layout id to its generated binding; the cast narrows the
    // result to this type.
    return (ReelsItemRecyclerBinding)bind(component, view, R.layout.reels_item_recycler);
  }
}
