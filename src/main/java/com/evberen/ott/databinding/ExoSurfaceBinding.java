/*
 * Wraps the exo_surface layout, whose root is an ExoPlayer StyledPlayerView, and exposes a warning
 * image and two loading views found inside it. inflate builds the tree from R.layout.exo_surface
 * and passes it to bind. bind finds the three children by id in order and hands them to the
 * private constructor. The root is stored twice, once as the getRoot value and once as playerView.
 * A missing child makes bind throw a NullPointerException naming its id.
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

public final class ExoSurfaceBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  @NonNull
  public final ImageView errorWarningImg;

  @NonNull
  public final LinearLayout miniPlayerLoader;

  @NonNull
  public final LoadingScaly miniPlayerLoaderll;

  /**
   * Not a child view: bind assigns the root view itself here, so playerView and getRoot() are the
   * same object.
   */
  @NonNull
  public final StyledPlayerView playerView;

  private ExoSurfaceBinding(@NonNull StyledPlayerView rootView,
      @NonNull ImageView errorWarningImg, @NonNull LinearLayout miniPlayerLoader,
      @NonNull LoadingScaly miniPlayerLoaderll, @NonNull StyledPlayerView playerView) {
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
  public static ExoSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated StyledPlayerView itself; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoSurfaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id still set to that view's id, so the error names the
    // first of the three views that is absent.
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

      // The root is reused as playerView; the cast throws ClassCastException when bind receives a
      // view that is not a StyledPlayerView.
      StyledPlayerView playerView = (StyledPlayerView) rootView;

      return new ExoSurfaceBinding((StyledPlayerView) rootView, errorWarningImg, miniPlayerLoader,
          miniPlayerLoaderll, playerView);
    }
    // getResourceName supplies the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
