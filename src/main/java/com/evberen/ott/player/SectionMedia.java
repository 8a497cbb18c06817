package com.evberen.ott.player;

import com.evberen.ott.player.offlinedownload.OfflineDownloadData;

/**
 * A downloaded item handed to the cast controller: the stream path it was downloaded from and its
 * offline record.
 */
public class SectionMedia {
    private final String targetPath;
    private final OfflineDownloadData offlineDownloadData;

    public SectionMedia(String targetPath, OfflineDownloadData offlineDownloadData) {
        this.targetPath = targetPath;
        this.offlineDownloadData = offlineDownloadData;
    }
}
