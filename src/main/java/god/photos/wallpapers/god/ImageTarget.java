package god.photos.wallpapers.god;

import android.widget.ImageView;

/**
 * The view that an image request shows its image in.
 */
public class ImageTarget<T> {
    final ImageView view;

    ImageTarget(ImageView view) {
        this.view = view;
    }
}
