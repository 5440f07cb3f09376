package god.photos.wallpapers.god;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import god.photos.wallpapers.god.Utils.PreferenceManager;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not one of the tests, but the app's start: it opens the launcher in Robolectric, its host here,
 * against the Instagram named by -Dinstagram.url, prints what the screen shows, scrolls to the bottom
 * once and opens the first photo. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        IGodMainActivity activity = Robolectric.setupActivity(IGodMainActivity.class);
        AppTestBase.waitFor(() -> activity.adapter != null || ShadowToast.getTextOfLatestToast() != null);
        if (activity.adapter == null) {
            System.out.println("Launcher toasts: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("Launcher shows " + activity.adapter.getItemCount() + " cells; next cursor " + PreferenceManager.Getnextcursor());
        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        int shown = activity.adapter.getItemCount();
        AppTestBase.waitFor(() -> scrollView.getChildAt(0).getHeight() > scrollView.getHeight());
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        for (int i = 0; i < 100 && activity.adapter.getItemCount() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("After scrolling to the bottom: " + activity.adapter.getItemCount() + " cells (" + shown + " before)");
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        ImageView photo = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo);
        photo.performClick();
        System.out.println("A tap on a photo opens the viewer with " + shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
