/*
 * Holds final references to the eleven child views of the linked_devices_item layout: a
 * RelativeLayout root with text views, an image and a nested RelativeLayout. inflate creates the
 * hierarchy and hands its root to bind. bind resolves every view by ID in a fixed order and builds
 * the binding only when all eleven are present; otherwise it throws on the first gap. The
 * three-argument inflate takes a parent so the root can receive layout params from it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class LinkedDevicesItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. deviceDetailsLl is a separate nested RelativeLayout found by ID,
     * not this one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView closeScreen;

    @NonNull
    public final TextView currentDevice;

    @NonNull
    public final RelativeLayout deviceDetailsLl;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView headerText;

    /**
     * lastUsedTV and lastUsedText are separate views with distinct IDs, lastUsedTV and
     * lastUsed_text.
     */
    @NonNull
    public final TextView lastUsedTV;

    @NonNull
    public final TextView lastUsedText;

    @NonNull
    public final TextView subTitleTV;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final TextView typeTV;

    /**
     * Private, so the only way to build an instance is through bind, after all eleven views were
     * found.
     */
    private LinkedDevicesItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView changeText, @NonNull TextView closeScreen,
            @NonNull TextView currentDevice, @NonNull RelativeLayout deviceDetailsLl,
            @NonNull ImageView deviceImage, @NonNull TextView headerText,
            @NonNull TextView lastUsedTV, @NonNull TextView lastUsedText,
            @NonNull TextView subTitleTV, @NonNull TextView titleTV, @NonNull TextView typeTV) {
        this.rootView = rootView;
        this.changeText = changeText;
        this.closeScreen = closeScreen;
        this.currentDevice = currentDevice;
        this.deviceDetailsLl = deviceDetailsLl;
        this.deviceImage = deviceImage;
        this.headerText = headerText;
        this.lastUsedTV = lastUsedTV;
        this.lastUsedText = lastUsedText;
        this.subTitleTV = subTitleTV;
        this.titleTV = titleTV;
        this.typeTV = typeTV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkedDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkedDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the inflated root is what gets
        // returned and bound. The root is added to parent only afterwards.
        View root = inflater.inflate(R.layout.linked_devices_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkedDevicesItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and id is reassigned before each one. When more than one
        // view is absent, only the first one in this order is reported.
        missingId: {
            id = R.id.change_text;
            TextView changeText = ViewBindings.findChildViewById(rootView, id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.close_screen;
            TextView closeScreen = ViewBindings.findChildViewById(rootView, id);
            if (closeScreen == null) {
                break missingId;
            }

            id = R.id.current_device;
            TextView currentDevice = ViewBindings.findChildViewById(rootView, id);
            if (currentDevice == null) {
                break missingId;
            }

            id = R.id.device_details_ll;
            RelativeLayout deviceDetailsLl = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsLl == null) {
                break missingId;
            }

            id = R.id.device_image;
            ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceImage == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.lastUsedTV;
            TextView lastUsedTV = ViewBindings.findChildViewById(rootView, id);
            if (lastUsedTV == null) {
                break missingId;
            }

            id = R.id.lastUsed_text;
            TextView lastUsedText = ViewBindings.findChildViewById(rootView, id);
            if (lastUsedText == null) {
                break missingId;
            }

            id = R.id.subTitleTV;
            TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTV == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.typeTV;
            TextView typeTV = ViewBindings.findChildViewById(rootView, id);
            if (typeTV == null) {
                break missingId;
            }

            // The root cast comes only after every lookup succeeds, so a missing view is reported
            // before a wrong root type would raise ClassCastException.
            return new LinkedDevicesItemBinding((RelativeLayout) rootView, changeText, closeScreen,
                    currentDevice, deviceDetailsLl, deviceImage, headerText, lastUsedTV,
                    lastUsedText, subTitleTV, titleTV, typeTV);
        }
        // Example: if change_text and close_screen exist but current_device does not, the third
        // check breaks out, id is R.id.current_device, and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
