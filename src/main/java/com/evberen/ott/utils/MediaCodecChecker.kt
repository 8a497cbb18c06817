/*
 * Queries the device's media codec list and MediaDrm to report what playback it supports: decoder
 * MIME subtypes for video and audio, resolution tiers reachable by video decoders, available DRM
 * schemes, and Widevine, PlayReady and ClearKey security and HDCP levels. Every method builds its
 * own MediaCodecList or MediaDrm, so calls are independent and can come in any order. Each
 * MediaDrm is released in a finally block before the method returns. The DRM lookups turn
 * exceptions into a fallback string or a skipped entry.
 */
package com.evberen.ott.utils

import android.media.MediaCodecList
import android.media.MediaDrm
import android.util.Log
import com.google.android.exoplayer2.C

class MediaCodecChecker {
    private val tag = "MediaCodecChecker"

    fun getVideoMimeTypes(): List<String> {
        val videoMimeTypes = mutableListOf<String>()

        val mediaCodecList =
            MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in mediaCodecList.codecInfos) {
            if (!codecInfo.isEncoder) { // We only care about decoders
                val supportedTypes = codecInfo.supportedTypes
                supportedTypes.forEach { mimeType ->
                    if (mimeType == mimeType) {
                        if (mimeType.startsWith("video/")) {
                            // The subtype after the prefix is stored, so "video/avc" becomes
                            // "avc"; the contains check keeps one entry per subtype when several
                            // decoders share it, in first-seen order.
                            if (!videoMimeTypes.contains(mimeType.replace("video/", ""))) {
                                videoMimeTypes.add(mimeType.replace("video/", ""))
                            }
                        }
                    }
                }
            }
        }
        return videoMimeTypes
    }

    fun getAudioMimeTypes(): Set<String> {
        // A set here, so duplicate subtypes from several decoders collapse without an explicit
        // check.
        val audioMimeTypes = mutableSetOf<String>()
        val mediaCodecList =
            MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in mediaCodecList.codecInfos) {
            if (!codecInfo.isEncoder) { // We only care about decoders
                val supportedTypes = codecInfo.supportedTypes
                supportedTypes.forEach { mimeType ->
                    if (mimeType.startsWith("audio/")) {
                        audioMimeTypes.add(mimeType.replace("audio/", ""))
                    }
                }
            }
        }
        return audioMimeTypes
    }

    fun getWidevineSecurityLevel(): String {
        // Returns the Widevine "securityLevel" property, or an empty string if the scheme cannot
        // be opened or the property read throws.
        return try {
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                mediaDrm.getPropertyString("securityLevel")
            } finally {
                // Released even when the property read throws, so the DRM session is not held
                // after return.
                mediaDrm.release()
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun getClearKeySecurityLevel(): String {
        return try {
            val mediaDrm = MediaDrm(C.CLEARKEY_UUID)
            try {
                mediaDrm.getPropertyString("securityLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun getPlayReadySecurityLevel(): String {
        return try {
            val mediaDrm = MediaDrm(C.PLAYREADY_UUID)
            try {
                mediaDrm.getPropertyString("securityLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun getSupportedResolutionTiers(): List<String> {
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfos = mediaCodecList.codecInfos

        // Collect the resolution tiers reached by any video decoder
        val resolutionMap = mutableSetOf<String>()

        for (codecInfo in codecInfos) {
            // We only care about decoders
            if (codecInfo.isEncoder) continue

            for (type in codecInfo.supportedTypes) {
                if (!type.startsWith("video/")) continue

                val caps = codecInfo.getCapabilitiesForType(type)
                val videoCaps = caps.videoCapabilities

                val maxWidth = videoCaps.supportedWidths.upper
                val maxHeight = videoCaps.supportedHeights.upper

                // Both dimensions must reach a threshold; a decoder with upper bounds 1920x720
                // fails FHD on height and lands in HD.
                val tier = when {
                    maxWidth >= 3840 && maxHeight >= 2160 -> "4K"
                    maxWidth >= 1920 && maxHeight >= 1080 -> "FHD"
                    maxWidth >= 1280 && maxHeight >= 720 -> "HD"
                    maxWidth >= 640 && maxHeight >= 480 -> "SD"
                    else -> "unknown"
                }

                if (tier != "unknown") {
                    resolutionMap.add(tier)
                }
            }
        }

        // Tiers from highest to lowest; keep the highest supported tier and all below it.
        val allTiersHighToLow = listOf("4K", "FHD", "HD", "SD")
        // If the set holds only HD, the index is 2 and the result is [HD, SD], so lower tiers are
        // reported even when no decoder hit them exactly.
        val firstSupportedIndex = allTiersHighToLow.indexOfFirst { tier -> tier in resolutionMap }

        return if (firstSupportedIndex != -1) {
            allTiersHighToLow.subList(firstSupportedIndex, allTiersHighToLow.size)
        } else {
            // If no standard resolutions are found, return an empty list
            emptyList()
        }
    }

    fun getWidevineHdcpLevel(): String {
        return try {

            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                mediaDrm.getPropertyString("maxHdcpLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            // Unlike the security-level getters, failure here logs and returns a readable message
            // rather than an empty string.
            Log.e("HDCP", "Error retrieving HDCP information", e)
            "HDCP information not available"
        }
    }

    fun getDrmSchemes(): List<String> {
        val availableSchemes = mutableListOf<String>()

        val mediaDrmInfo = listOf(
            Pair(C.WIDEVINE_UUID, "Widevine"),
            Pair(C.PLAYREADY_UUID, "PlayReady"),
            Pair(C.CLEARKEY_UUID, "ClearKey")
        )

        // Results follow the list order above; an exception from one scheme drops just that name
        // and the loop continues.
        for ((uuid, name) in mediaDrmInfo) {
            try {
                if (MediaDrm.isCryptoSchemeSupported(uuid)) {
                    availableSchemes.add(name)
                }
            } catch (e: Exception) {
                // Ignore exceptions.
            }
        }

        return availableSchemes
    }
}
