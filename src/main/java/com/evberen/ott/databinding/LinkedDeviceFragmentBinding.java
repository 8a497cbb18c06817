/*
 * Gives typed access to the eight views of the linked_device_fragment layout below a
 * RelativeLayout root, among them a RecyclerView, a ProgressBar and a Toolbar. inflate builds the
 * hierarchy and passes the root to bind. bind searches for each view by ID, and the constructor
 * runs only once all eight are found. A caller keeps the returned instance to reach the views
 * directly and uses getRoot for the view to hand to its container.
 */
package com.evberen.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberen.ott.R;

public final class LinkedDeviceFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the fields below are its descendants, found
     * by ID.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView deviceLimitImage;

    @NonNull
    public final LinearLayout deviceLimitLl;

    @NonNull
    public final TextView deviceLimitSubtitleTV;

    @NonNull
    public final RecyclerView fragmentRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private: every instance is built by bind after each lookup has succeeded, which is why all
     * fields can be marked non-null.
     */
    private LinkedDeviceFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView deviceLimitImage, @NonNull LinearLayout deviceLimitLl,
            @NonNull TextView deviceLimitSubtitleTV, @NonNull RecyclerView fragmentRecyclerView,
            @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull Toolbar toolBar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.deviceLimitImage = deviceLimitImage;
        this.deviceLimitLl = deviceLimitLl;
        this.deviceLimitSubtitleTV = deviceLimitSubtitleTV;
        this.fragmentRecyclerView = fragmentRecyclerView;
        this.progressBar = progressBar;
        this.title = title;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). The root is left detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linked_device_fragment, parent, false);
        // Attaching is done here rather than by the inflater, so bind always receives the inflated
        // root itself and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkedDeviceFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first and then looks it up. A null result breaks out with id still
        // naming that view, so the error below reports exactly the first absent one.
        missingId: {
            id = R.id.device_limit_image;
            ImageView deviceLimitImage = ViewBindings.findChildViewById(rootView, id);
            if (deviceLimitImage == null) {
                break missingId;
            }

            id = R.id.device_limit_ll;
            LinearLayout deviceLimitLl = ViewBindings.findChildViewById(rootView, id);
            if (deviceLimitLl == null) {
                break missingId;
            }

            id = R.id.device_limit_subtitleTV;
            TextView deviceLimitSubtitleTV = ViewBindings.findChildViewById(rootView, id);
            if (deviceLimitSubtitleTV == null) {
                break missingId;
            }

            id = R.id.fragment_recycler_view;
            // findChildViewById returns whatever type the variable expects. A view with this ID
            // that is not a RecyclerView fails with ClassCastException rather than with the
            // missing-view error.
            RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRecyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new LinkedDeviceFragmentBinding((RelativeLayout) rootView, deviceLimitImage,
                    deviceLimitLl, deviceLimitSubtitleTV, fragmentRecyclerView, progressBar, title,
                    toolBar, toolbarTitle);
        }
        // Example: if device_limit_image is present and device_limit_ll is absent, the checks stop
        // at the second step and the exception names device_limit_ll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
