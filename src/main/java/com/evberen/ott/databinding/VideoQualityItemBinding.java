/*
 * Binds the video_quality_item layout, a RelativeLayout with a RadioButton, a CheckBox and two
 * TextViews, to typed final fields. The inflate overloads build the layout detached, add it to the
 * parent only when asked, and pass it to bind. bind resolves the four children in order and either
 * returns a fully populated binding or throws NullPointerException naming the first ID it could
 * not find.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class VideoQualityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final CheckBox radioImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private VideoQualityItemBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton radioBtn,
      @NonNull CheckBox radioImage, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.radioImage = radioImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is this layout's root; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.video_quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualityItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's ID, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.radio_image;
      CheckBox radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the four children are already
      // known to be non-null at this point.
      return new VideoQualityItemBinding((RelativeLayout) rootView, radioBtn, radioImage, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
