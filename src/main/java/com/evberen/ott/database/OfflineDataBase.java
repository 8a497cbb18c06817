/*
 * Room database for offline downloads, exposing its single DAO.
 */
package com.evberen.ott.database;

import androidx.room.RoomDatabase;

import app.callbacks.OfflineDownloadDao;

public abstract class OfflineDataBase  extends RoomDatabase {
    public abstract OfflineDownloadDao getOfflineDao();
}
