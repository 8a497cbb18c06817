/*
 * Binds the web_view_layout layout, a LinearLayout holding one WebView, to a typed field. The
 * inflate overloads create the view detached, add it to the parent when asked, and delegate to
 * bind. bind returns a binding only if the subscriptionWebView child exists, and otherwise throws
 * NullPointerException with that view's resource name.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class WebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView subscriptionWebView;

  private WebViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView subscriptionWebView) {
    this.rootView = rootView;
    this.subscriptionWebView = subscriptionWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root; attaching to parent
    // happens after, only when attachToParent is true.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionWebView;
      WebView subscriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWebView == null) {
        break missingId;
      }

      // Unlike the other bindings, this root is cast to LinearLayout, so binding a view of another
      // type throws ClassCastException.
      return new WebViewLayoutBinding((LinearLayout) rootView, subscriptionWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
