/*
 * Binds the linked_device_limit_dialog layout, a RelativeLayout root holding one button and two
 * text views, to final fields. A caller obtains an instance from inflate or bind and reads
 * deviceListBtn, headerText and subTitleText directly. bind checks that all three exist before it
 * builds the object.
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

public final class LinkedDeviceLimitDialogBinding implements ViewBinding {
    /**
     * The root view the three fields were found under, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton deviceListBtn;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subTitleText;

    private LinkedDeviceLimitDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton deviceListBtn, @NonNull TextView headerText,
            @NonNull TextView subTitleText) {
        this.rootView = rootView;
        this.deviceListBtn = deviceListBtn;
        this.headerText = headerText;
        this.subTitleText = subTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkedDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkedDeviceLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linked_device_limit_dialog, parent, false);
        // With attachToParent true, the root is added to parent after inflation, and a null parent
        // then throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkedDeviceLimitDialogBinding bind(@NonNull View rootView) {
        int id;
        // If any of the three lookups returns null, control jumps to the throw with id set to that
        // view's ID. The binding is built only when all three succeed.
        missingId: {
            id = R.id.device_list_btn;
            AppCompatButton deviceListBtn = ViewBindings.findChildViewById(rootView, id);
            if (deviceListBtn == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.subTitle_text;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            return new LinkedDeviceLimitDialogBinding((RelativeLayout) rootView, deviceListBtn,
                    headerText, subTitleText);
        }
        // getResourceName gives the full name of the missing ID, so the message points at the
        // exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
