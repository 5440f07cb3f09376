package god.photos.wallpapers.god;

/**
 * Hears that a download waits its turn: downloads run one at a time.
 */
public interface OnWaitListener {
    void onWait();
}
