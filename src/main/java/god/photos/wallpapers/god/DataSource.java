package god.photos.wallpapers.god;

/**
 * Where a loaded image came from.
 */
public enum DataSource {
    REMOTE
}
