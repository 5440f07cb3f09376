package god.photos.wallpapers.god;

/**
 * Hears whether an image request loaded its image, on the main thread. Returning true means the
 * listener has dealt with the outcome, and the request leaves the view alone.
 */
public interface ImageRequestListener<T> {
    boolean onLoadFailed(LoadException e, Object model, ImageTarget<T> target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, ImageTarget<T> target, DataSource dataSource, boolean isFirstResource);
}
