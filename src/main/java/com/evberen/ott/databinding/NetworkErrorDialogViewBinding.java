/*
 * Wraps the network_error_dialog_view layout, exposing its title, message, image, downloads text,
 * retry button, retry container and retry text as typed final fields. The inflate overloads
 * inflate the layout and pass the tree to bind. bind finds the seven child ids one after another
 * and builds the instance once all are present. Otherwise it raises a NullPointerException whose
 * message is the resource name of the first id it could not find. Instances are immutable holders
 * of those view references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class NetworkErrorDialogViewBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. getRoot returns it, and each field below is a view found
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatImageView dialogsuccess;

  @NonNull
  public final TextView goToMyDownloads;

  /**
   * Declared as ImageView, so the lookup succeeds for any view with this id that is an ImageView
   * subtype.
   */
  @NonNull
  public final ImageView retryButton;

  /**
   * A LinearLayout found beneath the root by the retry_layout id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView retryText;

  private NetworkErrorDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMsg, @NonNull TextView dialogTitle,
      @NonNull AppCompatImageView dialogsuccess, @NonNull TextView goToMyDownloads,
      @NonNull ImageView retryButton, @NonNull LinearLayout retryLayout,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.dialogsuccess = dialogsuccess;
    this.goToMyDownloads = goToMyDownloads;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with attachment done by addView. This keeps the root's reference
    // identical to what bind receives.
    View root = inflater.inflate(R.layout.network_error_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order runs from dialog_msg to retry_text. If dialog_msg is missing, the exception
      // names it even when other views are absent too.
      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogsuccess;
      AppCompatImageView dialogsuccess = ViewBindings.findChildViewById(rootView, id);
      if (dialogsuccess == null) {
        break missingId;
      }

      id = R.id.go_to_my_downloads;
      TextView goToMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (goToMyDownloads == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all seven children exist, and it throws
      // ClassCastException for any other root type.
      return new NetworkErrorDialogViewBinding((LinearLayout) rootView, dialogMsg, dialogTitle,
          dialogsuccess, goToMyDownloads, retryButton, retryLayout, retryText);
    }
    // id was last set just before the failed lookup, so for a missing retry_button the message
    // ends with id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
