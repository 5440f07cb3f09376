package god.photos.wallpapers.god;

/**
 * Hears that a download has started.
 */
public interface OnStartListener {
    void onStart();
}
