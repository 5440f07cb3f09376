package god.photos.wallpapers.god;

/**
 * How many bytes of a download have been written, and how many there are in all (-1 when the server
 * does not say).
 */
public class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
