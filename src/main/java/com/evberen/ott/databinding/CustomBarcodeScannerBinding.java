/*
 * Binds the views of the custom_barcode_scanner layout: the barcode preview surface, a viewfinder,
 * a status text, and controls for going back or entering an activation code instead. Unlike the
 * other bindings here, inflate must receive a parent. The layout is inflated straight into it and
 * bind is called on that parent, so the parent itself becomes the root. bind then finds the six
 * children under it by id.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.evberen.ott.R;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView connectWithDeviceActivationCode;

  @NonNull
  public final ImageView goBackToPreviousScreen;

  @NonNull
  public final TextView orDivider;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private CustomBarcodeScannerBinding(@NonNull View rootView,
      @NonNull TextView connectWithDeviceActivationCode, @NonNull ImageView goBackToPreviousScreen,
      @NonNull TextView orDivider, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull TextView zxingStatusView, @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.connectWithDeviceActivationCode = connectWithDeviceActivationCode;
    this.goBackToPreviousScreen = goBackToPreviousScreen;
    this.orDivider = orDivider;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation does not stop a null at run time. The
    // exception message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent, so no addView call
    // follows. The view returned by inflate is not kept.
    inflater.inflate(R.layout.custom_barcode_scanner, parent);
    // bind gets parent, not the inflated view, so the lookups search everything under parent,
    // including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connectWithDeviceActivationCode;
      TextView connectWithDeviceActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (connectWithDeviceActivationCode == null) {
        break missingId;
      }

      id = R.id.goBackToPreviousScreen;
      ImageView goBackToPreviousScreen = ViewBindings.findChildViewById(rootView, id);
      if (goBackToPreviousScreen == null) {
        break missingId;
      }

      id = R.id.orDivider;
      TextView orDivider = ViewBindings.findChildViewById(rootView, id);
      if (orDivider == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // rootView is stored as given, so any view type passes bind as long as the six ids are found
      // beneath it.
      return new CustomBarcodeScannerBinding(rootView, connectWithDeviceActivationCode,
          goBackToPreviousScreen, orDivider, zxingBarcodeSurface, zxingStatusView,
          zxingViewfinderView);
    }
    // For example, a tree lacking zxing_status_view gives a message ending in
    // com.evberen.ott:id/zxing_status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
