package god.photos.wallpapers.god;

/**
 * Hears how far a download has come.
 */
public interface OnProgressListener {
    void onProgress(DownloadProgress progress);
}
