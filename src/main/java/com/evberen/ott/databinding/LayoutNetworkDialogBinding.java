/*
 * Binds the three views of the layout_network_dialog layout, a button and two text views under a
 * LinearLayout root, to final fields. inflate creates the hierarchy and hands its root to bind,
 * which looks up each view by ID in turn and throws on the first one missing.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class LayoutNetworkDialogBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a LinearLayout. bind casts the root to that type, so any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnDownload;

    @NonNull
    public final TextView tvDialogText;

    @NonNull
    public final TextView tvDialogTite;

    private LayoutNetworkDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnDownload, @NonNull TextView tvDialogText,
            @NonNull TextView tvDialogTite) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.tvDialogText = tvDialogText;
        this.tvDialogTite = tvDialogTite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and adds the root by hand afterwards, so a true
        // attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.layout_network_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNetworkDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order btn_download, tv_dialog_text, tv_dialog_tite decides which ID is
        // reported when more than one is absent: only the first missing one.
        missingId: {
            id = R.id.btn_download;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.tv_dialog_text;
            TextView tvDialogText = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_tite;
            TextView tvDialogTite = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTite == null) {
                break missingId;
            }

            return new LayoutNetworkDialogBinding((LinearLayout) rootView, btnDownload, tvDialogText,
                    tvDialogTite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
