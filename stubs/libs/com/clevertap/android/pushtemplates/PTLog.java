// Stand-in for CleverTap's push templates (com.clevertap.android:push-templates, not served by any registry).
package com.clevertap.android.pushtemplates;

import android.util.Log;

public final class PTLog {

    private PTLog() {
    }

    public static void verbose(String message) {
        Log.v("PTLog", message);
    }
}
