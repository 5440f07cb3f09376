package god.photos.wallpapers.god;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one image from a URL into an ImageView: the placeholder shows at once, the image is fetched
 * and decoded off the main thread and shown on it, or the error drawable is shown when that fails.
 */
public class ImageRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final String url;
    private ImageOptions options = new ImageOptions();
    private ImageRequestListener<Drawable> listener;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public ImageRequest listener(ImageRequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        final ImageTarget<Drawable> target = new ImageTarget<>(view);
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Exception cause = null;
            try (InputStream in = DownloadTask.open(url).getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                cause = e;
            }
            if (bitmap == null) {
                LoadException error = new LoadException("Could not load " + url, cause);
                mainHandler.post(() -> failed(error, target));
            } else {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                mainHandler.post(() -> ready(drawable, target));
            }
        });
    }

    private void ready(Drawable drawable, ImageTarget<Drawable> target) {
        if (listener == null || !listener.onResourceReady(drawable, url, target, DataSource.REMOTE, true)) {
            target.view.setImageDrawable(drawable);
        }
    }

    private void failed(LoadException error, ImageTarget<Drawable> target) {
        if ((listener == null || !listener.onLoadFailed(error, url, target, true)) && options.error != 0) {
            target.view.setImageResource(options.error);
        }
    }
}
