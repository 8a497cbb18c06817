/*
 * Binds the views of the fragment_shorts_player layout, whose root is a RelativeLayout, to typed
 * fields. The inflate overloads create the layout and pass its root to bind. bind looks up seven
 * children by id in a fixed order and throws a NullPointerException naming the first absent one.
 * Only when all seven are found does it call the private constructor, so every instance holds
 * non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class FragmentShortsPlayerBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot and not otherwise exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView muteAndUnmute;

  @NonNull
  public final ImageView noContentFoundImg;

  @NonNull
  public final RelativeLayout noContentFoundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so it is reached only from bind once every child has been found.
   */
  private FragmentShortsPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView errorTitle, @NonNull ImageView mute,
      @NonNull ImageView muteAndUnmute, @NonNull ImageView noContentFoundImg,
      @NonNull RelativeLayout noContentFoundLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorTitle = errorTitle;
    this.mute = mute;
    this.muteAndUnmute = muteAndUnmute;
    this.noContentFoundImg = noContentFoundImg;
    this.noContentFoundLayout = noContentFoundLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout parameters apply and nothing is attached.
   */
  @NonNull
  public static FragmentShortsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters during inflation. The view is attached only when
   * attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static FragmentShortsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the missing view's id out of the block. If
    // closeButton and error_title are found but mute is not, the message names R.id.mute.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.muteAndUnmute;
      ImageView muteAndUnmute = ViewBindings.findChildViewById(rootView, id);
      if (muteAndUnmute == null) {
        break missingId;
      }

      id = R.id.no_content_found_img;
      ImageView noContentFoundImg = ViewBindings.findChildViewById(rootView, id);
      if (noContentFoundImg == null) {
        break missingId;
      }

      id = R.id.no_content_found_layout;
      RelativeLayout noContentFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentFoundLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; all seven children
      // have already been found by then.
      return new FragmentShortsPlayerBinding((RelativeLayout) rootView, closeButton, errorTitle,
          mute, muteAndUnmute, noContentFoundImg, noContentFoundLayout, recyclerView);
    }
    // Resolves the id to its resource name so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
