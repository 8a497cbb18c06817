/*
 * Lazily creates and caches the OTT SDK and the managers, configurations and features reached
 * through it, in process-wide companion fields. Each init method returns the cached value or
 * builds it from the one below it: configs come from the app manager, features from the preference
 * manager, and every manager from the SDK instance. A null result leaves its field null, so the
 * next call tries again. clearAll empties every cache so later calls rebuild from a fresh SDK.
 */
package com.evberen.ott.utils

import android.content.Context
import android.text.TextUtils
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.managers.Application.AppManager
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager
import com.evberen.ottsdk.managers.Preferences.PreferenceManager
import com.evberen.ottsdk.model.systemfeatures.Features
import com.evberen.ottsdk.model.user.Configs
import java.lang.ref.WeakReference

abstract class SdkProvider {

    companion object {
        private var ottSdk: OttSDK? = null
        private var mediaCatalogManager: MediaCatalogManager? = null
        private var appManager: AppManager? = null
        private var preferenceManager: PreferenceManager? = null
        private var configs: Configs? = null
        private var features: Features? = null

        /** The companion itself, the form in which Java callers hold it (SdkProvider.accessor). */
        @JvmField
        val accessor: Companion = this

        @JvmStatic
        fun resolveImagePath(
            context: Context,
            imageUrl: String
        ): String {
            // A null catalog manager and an empty or null path both fall back to the URL
            // unchanged.
            val result =
                initMediaCatalogManager(context)?.getImageAbsolutePath(imageUrl)
            if (!TextUtils.isEmpty(result)) {
                return result!!
            }
            return imageUrl
        }

        @JvmStatic
        fun initOttSdk(context: Context): OttSDK? {
            if (ottSdk == null) {
                ottSdk = OttSDK.getNewInstance(WeakReference(context).get(), AppConstants.deviceType)
            }
            return ottSdk
        }

        @JvmStatic
        fun initConfigs(context: Context): Configs? {
            if (configs == null) {
                // Cached after the first non-null read, so a newer value returned by the app
                // manager is not picked up until clearAll.
                configs = SdkProvider.initAppManager(context)?.appConfigurations
            }
            return configs
        }

        @JvmStatic
        fun initAppManager(context: Context): AppManager? {
            if (appManager == null) {
                appManager = SdkProvider.initOttSdk(context)?.applicationManager
            }
            return appManager
        }

        @JvmStatic
        fun initFeatures(context: Context): Features? {
            if (features == null) {
                // The chain stops at null at any step, leaving features null for a retry on the
                // next call.
                features = SdkProvider.initPreferenceManager(context)
                    ?.systemFeaturesData?.systemFeatures
            }
            return features
        }

        @JvmStatic
        fun initMediaCatalogManager(context: Context): MediaCatalogManager? {
            if (mediaCatalogManager == null) {
                mediaCatalogManager = SdkProvider.initOttSdk(context)?.mediaManager
            }
            return mediaCatalogManager
        }

        @JvmStatic
        fun initPreferenceManager(context: Context): PreferenceManager? {
            if (preferenceManager == null) {
                preferenceManager = SdkProvider.initOttSdk(context)?.preferenceManager
            }
            return preferenceManager
        }

        /**
         * Without this, the cached SDK and managers would keep serving until the process ends.
         */
        fun clearAll() {
            ottSdk = null
            mediaCatalogManager = null
            preferenceManager = null
            appManager = null
            configs = null
            features = null
        }
    }
}
