package migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades of the offline downloads database (OfflineDataBase, schema version 4): version 3 added
 * the table of downloads kept for playback without internet, version 4 the CUSTOM_DATA column of
 * both tables.
 */
public class DatabaseMigrations {

    public static final Migration FIRST_MIGRATION = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` (`TARGET_PATH` TEXT NOT NULL, `USER_ID` TEXT, `IMAGE_URL` TEXT, `TITLE` TEXT, `SUB_TITLE` TEXT, `PATH` TEXT, `CODE` TEXT, `SITE_URL` TEXT, `EXPIRY_TIME` INTEGER, `CONTENT_SIZE` TEXT, `CONTENT_DURATION` TEXT, `DOWNLOADED_PERCENTAGE` TEXT, `DOWNLOAD_IN_PROGRESS` INTEGER, `LICENSE_URL` TEXT, `IS_DRM` INTEGER, `IS_PLAYER_INITIATED` INTEGER, `PLAYER_BACK_INITIATED_TIME` INTEGER, `DOWNLOADED_ITEM_ID` TEXT, PRIMARY KEY(`TARGET_PATH`))");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `IDX_OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY_TARGET_PATH` ON `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` (`TARGET_PATH`)");
        }
    };

    public static final Migration SECOND_MIGRATION = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OFFLINE_DOWNLOAD_LIST_ENTITY` ADD COLUMN `CUSTOM_DATA` TEXT");
            database.execSQL("ALTER TABLE `OFFLINE_WITH_OUT_INTERNET_LIST_ENTITY` ADD COLUMN `CUSTOM_DATA` TEXT");
        }
    };
}
