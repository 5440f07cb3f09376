package god.photos.wallpapers.god;

/**
 * Why a download failed: an error status from the server, or a failure to read or write.
 */
public class DownloadError extends Exception {
    DownloadError(String message, Throwable cause) {
        super(message, cause);
    }
}
