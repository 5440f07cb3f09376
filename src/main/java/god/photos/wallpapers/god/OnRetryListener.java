package god.photos.wallpapers.god;

/**
 * Hears that a download is tried again; downloads here are not retried.
 */
public interface OnRetryListener {
}
