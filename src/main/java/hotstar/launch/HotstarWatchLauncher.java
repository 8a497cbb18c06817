package hotstar.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import in.startv.hotstar.hotstarlauncher.VersionNotSupportedException;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Launcher facilitates launching specific content in Hotstar,
 * through the details (like programId or contentId) provided by the caller app
 */

public final class HotstarWatchLauncher {

    private static final Integer minSupportedVersion = HotstarConstants.MIN_SUPPORTED_VERSION;

    private Context context;
    private String userId;
    private String userEmail;
    private String programId;
    private String contentId;
    private HashMap metadata;
    private int subscriptionType;
    private String launchType;
    private String salt;
    private String packageName;
    private String episodeNo;

    public HotstarWatchLauncher(Context context) {
        this.context = context;
        try {
            salt = AesCrypto.toBase64(RandomKeys.generateSalt());
            packageName = context.getPackageName();
        } catch (GeneralSecurityException e) {
            Log.d("HotstarLauncher", e.getMessage());
        }
    }

    private final String buildLaunchInfo() {
        JSONObject launchInfo = new JSONObject();
        JSONObject metadataJsonObject;
        String encryptedLaunchInfo = null;

        try {
            launchInfo.put("programId", programId);
            launchInfo.put("contentId", contentId);
            launchInfo.put("userEmail", userEmail);
            launchInfo.put("userId", userId);
            launchInfo.put("subscriptionType", String.valueOf(subscriptionType));
            launchInfo.put("launchType", launchType);
            launchInfo.put("packageName", packageName);
            launchInfo.put("episodeNo", episodeNo);

            if (metadata != null && metadata.size() > 0) {
                metadataJsonObject = new JSONObject();

                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    metadataJsonObject.put(key, metadata.get(key));
                }

                launchInfo.put("metadata", metadataJsonObject);
            }

            encryptedLaunchInfo = AesCrypto.encrypt(salt, launchInfo.toString());
        } catch (Exception e) {
            Log.d("HotstarLauncher", e.getLocalizedMessage());
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }

        return encryptedLaunchInfo;
    }

    private boolean isValidLaunchType() {

        if (TextUtils.isEmpty(launchType)) {
            return false;
        }

        return launchType.equals("LIVE") || launchType.equals("LIVE_DELAYED") || launchType.equals("VOD");
    }


    public final void openPlayStore() {

        if (TextUtils.isEmpty(launchType)) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.INVALID_LAUNCH_TYPE));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.INVALID_LAUNCH_TYPE));
        }

        if (context == null) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.CONTEXT_NULL));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.CONTEXT_NULL));
        }

        String url = "https://play.google.com/store/apps/details?id=in.startv.hotstar&referrer=utm_source="
                + context.getPackageName();

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (mIntent.resolveActivity(context.getPackageManager()) == null) {
            Log.d("HotstarLauncher",
                    context.getString(HotstarErrorMessages.PLAY_STORE_NOT_FOUND));
            throw new ActivityNotFoundException();
        }

        context.startActivity(mIntent);
    }

    public final void setProgramId(String programId) {
        this.programId = programId;
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setLaunchType(String launchType) {
        this.launchType = launchType;
    }

    public void setMetadata(HashMap metadata) {
        this.metadata = metadata;
    }

    public final void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * starts the watch flow,
     * based on the details(like programId or contentId) passed to it
     * from calling application
     * <p>
     * hotstar will start based on the content details provided
     */
    public final void launch() {

        if (context == null) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.CONTEXT_NULL));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.CONTEXT_NULL));
        }

        if (TextUtils.isEmpty(programId) && TextUtils.isEmpty(contentId)) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.IDS_EMPTY));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.IDS_EMPTY));
        }

        if (!isValidLaunchType()) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.INVALID_LAUNCH_TYPE));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.INVALID_LAUNCH_TYPE));
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.d("HotstarLauncher", context.getString(HotstarErrorMessages.PACKAGE_NAME_EMPTY));
            throw new IllegalArgumentException(context.getString(HotstarErrorMessages.PACKAGE_NAME_EMPTY));
        }

        Intent launchIntent = new Intent();
        launchIntent.setAction("in.startv.hotstar.action.WATCH");
        launchIntent.putExtra("HOTSTAR_LAUNCH_INFO", buildLaunchInfo());
        launchIntent.putExtra("SALT", salt);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (launchIntent.resolveActivity(context.getPackageManager()) == null) {
            openPlayStore();
        } else if (HotstarVersionChecker.isVersionAtMost(context, minSupportedVersion)) {
            Log.d("HotstarLauncher", "Hotstar version should be " + minSupportedVersion + " or above");
            throw new VersionNotSupportedException("Hotstar version should be " + minSupportedVersion + " or above");
        } else {
            context.startActivity(launchIntent);
        }
    }
}
