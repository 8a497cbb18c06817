package hotstar.launch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Compares hotstar version with the supported version provided by caller app
 */

abstract class HotstarVersionChecker {

    public static boolean isVersionAtMost(Context context, Integer minSupportedVersion) {

        int version = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo("in.startv.hotstar", 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (version <= minSupportedVersion) {
            return true;
        } else {
            return false;
        }
    }

}
