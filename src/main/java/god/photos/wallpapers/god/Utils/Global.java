package god.photos.wallpapers.god.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Helpers that both screens share.
 */
public class Global {
    /** The system property that points the app at another Instagram, such as the stand-in in stubs/. */
    public static final String INSTAGRAM_URL_PROPERTY = "instagram.url";

    /** The base URL of Instagram, ending in '/'. */
    public static String instagramUrl() {
        return System.getProperty(INSTAGRAM_URL_PROPERTY, "https://www.instagram.com/");
    }

    /** One client for all requests, so they share its connections and threads. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            // Quote what may not stand in a URL as it is, such as the braces of a query's variables
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(HttpUrl.get(chain.request().url().uri())).build()))
            .build();

    public static ApiService initRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(instagramUrl())
                .client(CLIENT)
                // Callbacks come on the main thread, as Retrofit itself does on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == Document.class ? body -> Jsoup.parse(body.string()) : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setAds(Context context) {
        StartAppAd.showAd(context);
    }

    public static void setBackAds(Context context) {
        StartAppAd.showAd(context);
    }
}
