/*
 * Keeps the Android Context given at construction in a final field.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
