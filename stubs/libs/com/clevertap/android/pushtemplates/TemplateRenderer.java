// Stand-in for CleverTap's push templates (com.clevertap.android:push-templates, not served by any registry).
// Only the values that the app's own template classes read; no renderer is created in the app.
package com.clevertap.android.pushtemplates;

public abstract class TemplateRenderer {
    /** Seconds until a timer notification ends, or -1 when the push sets none. */
    public abstract int getTimerThreshold();

    /** Seconds until a timer notification ends, from the push's absolute end time. */
    public abstract int getTimerEnd();

    /** The expanded layout that the push asks for, for example "text_only". */
    public abstract String getExpandedLayout();
}
