package god.photos.wallpapers.god;

import android.app.Activity;

/**
 * The screen that both of the app's activities extend.
 */
public class BaseActivity extends Activity {
}
