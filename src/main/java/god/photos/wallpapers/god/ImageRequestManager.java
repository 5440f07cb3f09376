package god.photos.wallpapers.god;

import android.content.Context;

/**
 * Starts image requests for a context.
 */
public class ImageRequestManager {
    private final Context context;

    private ImageRequestManager(Context context) {
        this.context = context;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
