/*
 * Reports the device's playback capabilities as strings by querying the platform codec list and
 * DRM plugins. The codec methods walk every decoder, skipping encoders, and strip the MIME prefix
 * from each type. The DRM methods open a MediaDrm for one scheme UUID, read a single property and
 * release it, returning a fallback string if anything throws. The class keeps no state besides the
 * log tag, so its methods can be called in any order, and each call queries the platform again.
 */
package com.evberen.ott.utils

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrm
import android.util.Log
import com.google.android.exoplayer2.C

class MediaCodecCapabilitiesChecker {

    private val tag = "MediaCodecChecker"


    /**
     * Returns every audio MIME type of any decoder, with the prefix removed and duplicates merged
     * by the set; for example, "audio/mp4a-latm" becomes "mp4a-latm". The check uses contains, not
     * startsWith.
     */
    fun getAdvancedAudioFormatSupport():Set<String>{
        val advancedAudioFormats = mutableSetOf<String>()
        // ALL_CODECS also lists codecs that REGULAR_CODECS omits, such as secure or tunneled
        // decoders.
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val supportedCodecs = mediaCodecList.codecInfos

        for (codecInfo in supportedCodecs) {
            if (!codecInfo.isEncoder) {
                val supportedTypes = codecInfo.supportedTypes
                for (type in supportedTypes) {
                    if (type.contains("audio/")) {
                       advancedAudioFormats.add(type.replace("audio/",""))
                    }
                }
            }
        }
        return advancedAudioFormats
    }

    /**
     * Constructing MediaDrm throws if the ClearKey scheme is unavailable; the catch turns that, or
     * a failed property read, into an empty string.
     */
    fun getClearkeySecurityLevel(): String {
        try {
            val mediaDrm = MediaDrm(C.CLEARKEY_UUID)
            try {
                return mediaDrm.getPropertyString("securityLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Schemes are tested in the listed order, so the result names appear as Widevine, PlayReady,
     * ClearKey. An exception from the support check counts as unsupported.
     */
    fun getDrmsupportList(): MutableList<String> {
        val supproteDrms = mutableListOf<String>()
        val uuidSchemeMap = listOf(
            C.WIDEVINE_UUID to "Widevine",
            C.PLAYREADY_UUID to "PlayReady",
            C.CLEARKEY_UUID to "ClearKey"
        )

        for ((uuid, schemeName) in uuidSchemeMap) {
            val isSupported = try {
                MediaDrm.isCryptoSchemeSupported(uuid)
            } catch (e: Exception) {
                false
            }
            if (isSupported) supproteDrms.add(schemeName)

        }
        return supproteDrms
    }

    /**
     * Unlike the security-level methods, a failure here returns a readable message rather than an
     * empty string, so callers cannot detect failure by checking for emptiness.
     */
    fun getHdcpStatus(): String {
        try {
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                return mediaDrm.getPropertyString("maxHdcpLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            Log.e("HDCP", "Error retrieving HDCP information", e)
            return "HDCP information not available"
        }
    }

    /**
     * Follows the same pattern as the Widevine and ClearKey lookups, returning an empty string if
     * the session cannot be opened or the property cannot be read.
     */
    fun getPlayReadySecurityLevel(): String {
        try {
            val mediaDrm = MediaDrm(C.PLAYREADY_UUID)
            try {
                return mediaDrm.getPropertyString("securityLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * The contains check keeps the first-seen order without duplicates; for example, "video/avc"
     * offered by two decoders is added once, as "avc".
     */
    fun getSupportedVideoFormats(): List<String> {
        val supportedFormats = mutableListOf<String>()
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val supportedCodecs = mediaCodecList.codecInfos

        for (codecInfo in supportedCodecs) {
            if (!codecInfo.isEncoder) {
                val supportedTypes = codecInfo.supportedTypes
                for (type in supportedTypes) {
                    val testType = type
                    if (type == testType) {
                        if (type.startsWith("video/") && !supportedFormats.contains(type.replace("video/",""))) {
                            supportedFormats.add(type.replace("video/",""))
                        }
                    }
                }
            }
        }
        return supportedFormats
    }

    /**
     * Each video type of each decoder adds only its highest tier, so a decoder able to reach
     * 3840x2160 adds "4K" but not also "fhd". Tiers from all decoders are merged in insertion
     * order.
     */
    fun getSupportedVideoResolutions(): List<String> {
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val supportedCodecs = mediaCodecList.codecInfos
        val supportedResolutions = mutableSetOf<String>()
        for (codecInfo in supportedCodecs) {
            if (!codecInfo.isEncoder) {
                for (type in codecInfo.supportedTypes) {
                    if (type.startsWith("video/")) {
                        val videoCapabilities =
                            codecInfo.getCapabilitiesForType(type).videoCapabilities
                        val maxWidth = videoCapabilities.supportedWidths.upper
                        val maxHeight = videoCapabilities.supportedHeights.upper

                        // Both maximum dimensions must reach a tier's threshold. For example, a
                        // maximum of 1920x720 falls to "hd" because its height is below 1080,
                        // while 4096x2176 is "4K".
                        val resolution = when {
                            maxWidth >= 3840 && maxHeight >= 2160 -> "4K" // UHD
                            maxWidth >= 1920 && maxHeight >= 1080 -> "fhd" // FHD
                            maxWidth >= 1280 && maxHeight >= 720 -> "hd"    // HD
                            maxWidth >= 640 && maxHeight >= 480 -> "sd"  // SD
                            else -> "unknown"
                        }


                        supportedResolutions.add(resolution)
                    }
                }

            }
        }
        // A decoder whose maxima are below 640x480 yields "unknown", which is dropped here, so the
        // result holds only named tiers.
        val filteredList = supportedResolutions.filter { it != "unknown" }

        return filteredList.toList()

    }


    /**
     * The Widevine plugin's securityLevel property is typically "L1" or "L3"; an empty string
     * means it could not be read.
     */
    fun getWidevineSecurityLevel(): String {
        try {
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                return mediaDrm.getPropertyString("securityLevel")
            } finally {
                mediaDrm.release()
            }
        } catch (e: Exception) {
            return ""
        }
    }


}
