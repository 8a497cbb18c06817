// Stand-in for CleverTap's push templates (com.clevertap.android:push-templates, not served by any registry).
// Template payloads are not laid out as templates: each push is rendered by CleverTap's own core
// renderer.
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;
import com.clevertap.android.sdk.pushnotification.CoreNotificationRenderer;

public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
        if (cleverTapAPI == null) {
            return false;
        }
        cleverTapAPI.renderPushNotification(new CoreNotificationRenderer(), context, message);
        return true;
    }

    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        return true;
    }
}
