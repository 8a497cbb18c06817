package com.evberen.ott;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The app's Application as Android starts it: the content providers of the manifest (the libraries'
 * init providers among them) are created before Application.onCreate, highest initOrder first.
 * Robolectric leaves them out, so the launcher host does it here. The device has no Play Store.
 */
public class LauncherApplication extends OTTApplication {
    @Override
    public void onCreate() {
        // Android names the app's default process after its package (WorkManager schedules work only in that one).
        if (getApplicationInfo().processName == null) getApplicationInfo().processName = getPackageName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                ProviderInfo[] providers = info.providers.clone();
                Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
                for (ProviderInfo provider : providers) {
                    ContentProvider contentProvider = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
                    contentProvider.attachInfo(this, provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A device without the Play Store: the billing service can't be bound, and (as on Android) unbinding
        // reports no disconnect.
        Shadows.shadowOf(this).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        Shadows.shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        super.onCreate();
    }
}
