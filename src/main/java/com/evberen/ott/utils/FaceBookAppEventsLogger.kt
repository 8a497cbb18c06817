/*
 * Holds a Facebook AppEventsLogger created from the application context and passes named events to
 * it, choosing the overload by whether a parameter bundle is given; callers reach one shared
 * instance through getInstance.
 */
package com.evberen.ott.utils

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.evberen.ott.OTTApplication

class FaceBookAppEventsLogger {

    private val logger: AppEventsLogger = AppEventsLogger.newLogger(
        OTTApplication.getContext()
    )

    fun logEvent(eventName: String, params: Bundle?) {
        if (!"sampletenant".equals("demotenant", ignoreCase = true)) return

        // A null bundle takes the one-argument overload instead of passing null through to the
        // logger.
        if (params != null) {
            logger.logEvent(eventName, params)
        } else {
            logger.logEvent(eventName)
        }
    }

    companion object factory {
        @Volatile
        private var instance: FaceBookAppEventsLogger? = null

        fun getInstance(): FaceBookAppEventsLogger {
            if (instance == null) {
                instance = FaceBookAppEventsLogger()
            }
            return instance as FaceBookAppEventsLogger
        }
    }
}
