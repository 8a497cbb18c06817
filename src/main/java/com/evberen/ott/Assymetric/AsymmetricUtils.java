package com.evberen.ott.Assymetric;

import android.content.Context;

public class AsymmetricUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
