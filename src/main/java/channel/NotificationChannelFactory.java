package channel;

import android.app.NotificationChannel;

/**
 * Builds the notification channel rich pushes are posted on.
 */
public class NotificationChannelFactory {

    public static NotificationChannel create(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.enableLights(true);
        channel.enableVibration(true);
        return channel;
    }
}
