package god.photos.wallpapers.god;

/**
 * Why an image could not be loaded.
 */
public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
