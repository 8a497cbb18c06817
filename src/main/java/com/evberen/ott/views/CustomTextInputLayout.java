/*
 * Extends the Material text input layout so that each time error display is turned on, the
 * layout's internal error TextView is fetched by reflection and re-laid out to span the full row,
 * with its text pushed to the end.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

/** Text input layout that keeps the error text aligned to the right */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);

        // Only the enabling path adjusts the view; disabling just defers to the superclass.
        if (!enabled) return;
        try {
            // The lookup depends on the private field name; if it cannot be found or read, the
            // exception is swallowed and the default error layout stays.
            Field errorViewField = //get the error text view field
                    TextInputLayout.class.getDeclaredField("mErrorView");
            errorViewField.setAccessible(true);
            TextView errorView = (TextView) errorViewField.get(this);
            if (errorView != null) {
                errorView.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END;
                errorView.setLayoutParams(lp);
            }
        } catch (Exception e) {
            //suppress exception
        }
    }
}
