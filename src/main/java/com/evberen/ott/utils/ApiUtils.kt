/*
 * Lazily builds one SDK instance and the managers, configs and features derived from it, caching
 * each in companion-object fields shared by every caller. Each getter fills its field only while
 * it is null: the managers come from getOTTSdkInstance, configs come from the application manager,
 * and features come from the preference manager. A null at any step leaves that field null, so the
 * next call tries again. resetOttSDK clears every field, so the next getter call creates a fresh
 * SDK instance and re-derives everything from it.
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

class ApiUtils {
    companion object {
        private var OTT_SDK_INSTANCE: OttSDK? = null
        private var mMediaCatalogManager: MediaCatalogManager? = null
        private var mPreferenceManager: PreferenceManager? = null
        private var mApplicationManager: AppManager? = null
        private var mApplicationConfigurations: Configs? = null
        private var mFeatures: Features? = null
        /**
         * Prefers the SDK's local path for the image and falls back to the given URL. For example,
         * if the catalog manager is null or returns an empty string, imageUrl itself is returned.
         */
        fun getAbsoluteImagePath(context: Context, imageUrl: String): String? {
            var path: String? = imageUrl
            val mediaCatalogManager = getUtilMediaCatalogManager(context)
            val localPath = mediaCatalogManager?.getImageAbsolutePath(imageUrl)
            if (!TextUtils.isEmpty(localPath)) {
               path = localPath
            }
            return path
        }
        /**
         * Only the first call's context and Constants.DEVICE_ID are used to create the instance;
         * later calls return the cached instance and ignore their context until resetOttSDK runs.
         */
        fun getOTTSdkInstance(context: Context): OttSDK? {
            if (OTT_SDK_INSTANCE == null) {
                OTT_SDK_INSTANCE = OttSDK.getNewInstance(WeakReference(context).get(), Constants.DEVICE_ID)
            }
            return OTT_SDK_INSTANCE
        }

        /**
         * Once configs are read as non-null, that same object is returned until resetOttSDK clears
         * it.
         */
        fun getUtilApplicationConfigs(context: Context): Configs? {
            if (mApplicationConfigurations == null) {
                val applicationManager = getUtilApplicationManager(context)
                mApplicationConfigurations = applicationManager?.appConfigurations
            }
            return mApplicationConfigurations
        }

        fun getUtilApplicationManager(context: Context): AppManager? {
            if (mApplicationManager == null) {
                val ottSdkInstance = getOTTSdkInstance(context)
                mApplicationManager = ottSdkInstance?.applicationManager
            }
            return mApplicationManager
        }

        /**
         * Goes through two nullable steps, systemFeaturesData and then systemFeatures; a null at
         * either one leaves mFeatures null, so the next call retries.
         */
        fun getUtilFeatures(context: Context): Features? {
            if (mFeatures == null) {
                val preferenceManager = getUtilPreferenceManager(context)
                mFeatures = preferenceManager?.systemFeaturesData?.systemFeatures
            }
            return mFeatures
        }

        fun getUtilMediaCatalogManager(context: Context): MediaCatalogManager? {
            if (mMediaCatalogManager == null) {
                val ottSdkInstance = getOTTSdkInstance(context)
                mMediaCatalogManager = ottSdkInstance?.mediaManager
            }
            return mMediaCatalogManager
        }

        /**
         * JvmStatic lets Java code call ApiUtils.getUtilPreferenceManager directly, without going
         * through Companion.
         */
        @JvmStatic
        fun getUtilPreferenceManager(context: Context): PreferenceManager? {
            if (mPreferenceManager == null) {
                val ottSdkInstance = getOTTSdkInstance(context)
                mPreferenceManager = ottSdkInstance?.preferenceManager
            }
            return mPreferenceManager
        }
        /**
         * The derived fields must be cleared together with the instance; otherwise the getters
         * would keep returning managers taken from the discarded SDK instance.
         */
        fun resetOttSDK() {
            OTT_SDK_INSTANCE = null
            mMediaCatalogManager = null
            mPreferenceManager = null
            mApplicationManager = null
            mApplicationConfigurations = null
            mFeatures = null
        }
    }
}
