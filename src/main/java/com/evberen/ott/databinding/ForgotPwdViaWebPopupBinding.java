/*
 * Holds typed references to the button and two text views of the forgot_pwd_via_web_popup layout,
 * whose root is a RelativeLayout. Both inflate overloads build the view tree and pass it to bind,
 * and a caller that already has the tree can call bind directly. bind looks up each required child
 * by id and throws before building anything if one is absent, so a returned binding never holds a
 * null field.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class ForgotPwdViaWebPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton gotoSignin;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView titleText;

  private ForgotPwdViaWebPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton gotoSignin, @NonNull TextView msgText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gotoSignin = gotoSignin;
    this.msgText = msgText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPwdViaWebPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPwdViaWebPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to it, but attaching is left to the next
    // step so that the new root, not the parent, is what gets bound. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.forgot_pwd_via_web_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPwdViaWebPopupBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing view. For example,
    // with no msg_text child the message ends in id/msg_text.
    missingId: {
      id = R.id.goto_signin;
      AppCompatButton gotoSignin = ViewBindings.findChildViewById(rootView, id);
      if (gotoSignin == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ForgotPwdViaWebPopupBinding((RelativeLayout) rootView, gotoSignin, msgText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
