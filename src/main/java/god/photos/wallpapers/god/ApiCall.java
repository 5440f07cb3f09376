package god.photos.wallpapers.god;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * One GET request whose body is turned into a T. It runs off the main thread; its callback comes on
 * the main thread.
 */
public class ApiCall<T> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final Map<String, String> headers;
    private final Function<String, T> converter;

    public ApiCall(String url, Map<String, String> headers, Function<String, T> converter) {
        this.url = url;
        this.headers = headers;
        this.converter = converter;
    }

    public void enqueue(final ApiCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                T body = null;
                if (connection.getResponseCode() / 100 == 2) {
                    body = converter.apply(new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8));
                }
                final ApiResponse<T> response = new ApiResponse<>(body);
                mainHandler.post(() -> callback.onResponse(this, response));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(this, e));
            }
        });
    }

    /** Opens the url, quoting the characters that may not stand in a URL as they are; '%' stays. */
    static HttpURLConnection open(String url) throws Exception {
        StringBuilder quoted = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                quoted.append(c);
            } else {
                quoted.append(String.format("%%%02X", b & 0xff));
            }
        }
        return (HttpURLConnection) new URL(quoted.toString()).openConnection();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
