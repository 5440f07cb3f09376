/*
 * Downloads a URL into a file on one background thread that all tasks share, and tells the
 * listeners about it on the main thread. The listener setters fill fields and return the same
 * task. setOnResultListener is the step that queues the job, so it has to come last.
 * setOnRetryListener keeps nothing. A queued job reads the start and progress listeners when it
 * runs. It posts start, then one progress per chunk, then success or failure. A failed download's
 * file is deleted and the cause is wrapped in a DownloadError.
 */
package god.photos.wallpapers.god;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;

/**
 * Downloads a URL into dirPath/fileName off the main thread, one download at a time; its listeners
 * hear of it on the main thread. Setting the result listener starts it.
 */
public class DownloadTask {
    /**
     * A single thread for every task, so downloads run one at a time in the order they were
     * queued.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    private final String url;
    private final File file;
    /**
     * Bound to the main looper, so every callback posted through it runs on the main thread,
     * whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartListener onStartListener;
    private OnWaitListener onWaitListener;
    private OnProgressListener onProgressListener;

    private DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static DownloadTask create(String url, String dirPath, String fileName) {
        return new DownloadTask(url, new File(dirPath, fileName));
    }

    /**
     * Does no work; nothing starts until setOnResultListener.
     */
    public DownloadTask prepare() {
        return this;
    }

    public DownloadTask setOnStartListener(OnStartListener listener) {
        onStartListener = listener;
        return this;
    }

    public DownloadTask setOnWaitListener(OnWaitListener listener) {
        onWaitListener = listener;
        return this;
    }

    public DownloadTask setOnRetryListener(OnRetryListener listener) {
        return this;
    }

    public DownloadTask setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * onWait runs right away on the caller's thread, before the job is queued. A listener set
     * after this call may be missed, because the queued job reads the fields only when it runs.
     */
    public DownloadTask setOnResultListener(final OnResultListener listener) {
        if (onWaitListener != null) {
            onWaitListener.onWait();
        }
        QUEUE.execute(() -> {
            if (onStartListener != null) {
                // Main-thread messages run in the order they are posted, so start comes before any
                // progress and before the final success or failure.
                mainHandler.post(onStartListener::onStart);
            }
            try {
                download();
                mainHandler.post(listener::onSuccess);
            } catch (Exception e) {
                // Removes a partly written file. When the file was never created, delete just
                // returns false.
                file.delete();
                DownloadError error = new DownloadError("Could not download " + url, e);
                mainHandler.post(() -> listener.onFailure(error));
            }
        });
        return this;
    }

    private void download() throws Exception {
        // Quote what may not stand in a URL as it is, as the Instagram requests do
        HttpURLConnection connection = (HttpURLConnection) HttpUrl.get(url).uri().toURL().openConnection();
        if (connection.getResponseCode() / 100 != 2) {
            throw new DownloadError("HTTP " + connection.getResponseCode(), null);
        }
        // This is -1 when the server gives no length, and it is passed on as totalBytes.
        long total = connection.getContentLengthLong();
        long written = 0;
        // FileOutputStream creates or truncates the file, and the parent directory must already
        // exist. try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                if (onProgressListener != null) {
                    // A new object for each chunk, because the posted lambda runs later while
                    // written keeps growing. For example, reads of 8192, 8192 and 3616 bytes
                    // report 8192/20000, 16384/20000 and 20000/20000.
                    final DownloadProgress progress = new DownloadProgress(written, total);
                    mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            }
        }
    }
}
