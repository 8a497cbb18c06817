package app.callbacks;

import com.evberen.ott.database.OfflineDownloadsListEntity;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;

import java.util.List;

/**
 * Room DAO of OfflineDataBase (implemented by OfflineDownloadDaoImpl): the offline downloads list
 * and the downloads kept for playback without internet, both keyed by target path.
 */
public interface OfflineDownloadDao {
    void insertDownload(OfflineDownloadsListEntity download);

    void updateDownload(OfflineDownloadsListEntity download);

    void deleteDownload(OfflineDownloadsListEntity download);

    void deleteAllDownloads();

    void deleteDownloadsByPaths(String[] paths);

    List<OfflineDownloadsListEntity> getAllDownloads();

    List<OfflineDownloadsListEntity> getDownloadsByPaths(String path);

    List<OfflineDownloadsListEntity> getDownloadsNotInPaths(String path);

    void insertWithoutInternet(WithoutInternetOfflineDownloadsEntity download);

    void updateWithoutInternet(WithoutInternetOfflineDownloadsEntity download);

    void deleteWithoutInternet(WithoutInternetOfflineDownloadsEntity download);

    void deleteAllWithoutInternet();

    List<WithoutInternetOfflineDownloadsEntity> getWithoutInternetByTargetPath(String targetPath);

    List<WithoutInternetOfflineDownloadsEntity> getAllWithoutInternet();
}
