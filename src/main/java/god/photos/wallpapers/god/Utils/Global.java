package god.photos.wallpapers.god.Utils;

import android.content.Context;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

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

    public static ApiService initRetrofit(Context context) {
        return new ApiService(instagramUrl());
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
