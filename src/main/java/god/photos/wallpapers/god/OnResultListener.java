package god.photos.wallpapers.god;

/**
 * Hears how a download ended.
 */
public interface OnResultListener {
    void onSuccess();

    void onFailure(DownloadError error);
}
