package god.photos.wallpapers.god.Utils;

/**
 * Keeps the cursor of the next page of posts while the app runs; empty when there is no next page.
 */
public class PreferenceManager {
    private static String nextCursor = "";

    public static String Getnextcursor() {
        return nextCursor;
    }

    public static void Setnextcursor(String cursor) {
        nextCursor = cursor;
    }
}
