package god.photos.wallpapers.god;

/**
 * The drawables an image request shows while it loads and when it fails; 0 shows none.
 */
public class ImageOptions {
    int placeholder;
    int error;

    public ImageOptions placeholder(int drawableId) {
        placeholder = drawableId;
        return this;
    }

    public ImageOptions error(int drawableId) {
        error = drawableId;
        return this;
    }
}
