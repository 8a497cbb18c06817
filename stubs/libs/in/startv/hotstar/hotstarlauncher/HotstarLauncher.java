// Stand-in for the partner app's launcher library (in.startv.hotstar.hotstarlauncher, a private SDK no registry serves).
// Asks the partner app to open a title through its WATCH action, or opens its store page.
package in.startv.hotstar.hotstarlauncher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class HotstarLauncher {
    private final Context context;
    private String launchType;
    private String contentId;
    private HashMap<String, String> metaData;

    public HotstarLauncher(Context context) {
        this.context = context;
    }

    public void setLaunchType(String launchType) {
        this.launchType = launchType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setMetaData(HashMap<String, String> metaData) {
        this.metaData = metaData;
    }

    /**
     * Throws ActivityNotFoundException when the partner app is not installed.
     */
    public void startHotstarWatchPage() {
        Intent intent = new Intent("in.startv.hotstar.action.WATCH");
        intent.putExtra("launchType", launchType);
        intent.putExtra("contentId", contentId);
        if (metaData != null) {
            intent.putExtra("metadata", metaData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException();
        }
        context.startActivity(intent);
    }

    public void launchGooglePlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.startv.hotstar"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
