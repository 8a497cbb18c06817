/*
 * Binds the exo_texture layout, which has the same shape as exo_surface: a StyledPlayerView root
 * holding a warning image and two loading views. The inflate overloads create the tree from
 * R.layout.exo_texture and delegate to bind. bind checks the three children by id in a fixed order
 * and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the absent id. The root is exposed both through getRoot and as playerView.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evberen.ott.R;
import com.evberen.ott.views.LoadingDots.LoadingScaly;

public final class ExoTextureBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  @NonNull
  public final ImageView errorWarningImg;

  @NonNull
  public final LinearLayout miniPlayerLoader;

  @NonNull
  public final LoadingScaly miniPlayerLoaderll;

  /**
   * Holds the root view itself, not a looked-up child, so it is identical to getRoot().
   */
  @NonNull
  public final StyledPlayerView playerView;

  private ExoTextureBinding(@NonNull StyledPlayerView rootView, @NonNull ImageView errorWarningImg,
      @NonNull LinearLayout miniPlayerLoader, @NonNull LoadingScaly miniPlayerLoaderll,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.errorWarningImg = errorWarningImg;
    this.miniPlayerLoader = miniPlayerLoader;
    this.miniPlayerLoaderll = miniPlayerLoaderll;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTextureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which in
    // that case requires a non-null parent.
    View root = inflater.inflate(R.layout.exo_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTextureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies exactly the view that was
    // missing; later lookups are skipped.
    missingId: {
      id = R.id.error_warning_img;
      ImageView errorWarningImg = ViewBindings.findChildViewById(rootView, id);
      if (errorWarningImg == null) {
        break missingId;
      }

      id = R.id.mini_player_loader;
      LinearLayout miniPlayerLoader = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLoader == null) {
        break missingId;
      }

      id = R.id.mini_player_loaderll;
      LoadingScaly miniPlayerLoaderll = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLoaderll == null) {
        break missingId;
      }

      // No lookup for playerView: the root is cast and reused, which throws ClassCastException if
      // bind is given another view type.
      StyledPlayerView playerView = (StyledPlayerView) rootView;

      return new ExoTextureBinding((StyledPlayerView) rootView, errorWarningImg, miniPlayerLoader,
          miniPlayerLoaderll, playerView);
    }
    // Converts the failing id into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
