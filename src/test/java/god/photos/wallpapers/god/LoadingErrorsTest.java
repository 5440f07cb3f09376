package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingErrorsTest extends AppTestBase {

    @Test
    public void failedImageShowsErrorDrawable() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView view = new ImageView(activity);
        ImageRequestManager.with(activity).load(baseUrl + "media/missing.png")
                .apply(new ImageOptions().placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_delete))
                .into(view);
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(view.getDrawable()).getCreatedFromResId());
        waitFor(() -> shadowOf(view.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_delete);
    }
}
