/*
 * Robolectric tests that start IGodMainActivity against the local HTTP server and check the post
 * grid, paging by cursor, error toasts, app sharing and the double back press to exit. Every test
 * but one goes through launch, which waits until the activity has built its adapter. The paging
 * tests read the cursor the activity keeps in PreferenceManager, and scrollToBottom runs the main
 * looper so that answers to background requests reach the UI.
 */
package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import god.photos.wallpapers.god.Utils.PreferenceManager;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IGodMainActivityTest extends AppTestBase {

    private IGodMainActivity launch() throws Exception {
        IGodMainActivity activity = Robolectric.setupActivity(IGodMainActivity.class);
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    /**
     * A cell counts as served only when its photo is a BitmapDrawable not made from the
     * placeholder resource, so a cell still showing the placeholder fails.
     */
    static boolean showsServedImage(View cell) {
        ImageView photo = cell.findViewById(R.id.iv_photo);
        return photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.placeholder;
    }

    @Test
    public void showsProfilePostsWithAdCells() throws Exception {
        IGodMainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid holds 14 cells for the 12 posts of the first page, and the stored cursor "12"
        // points at the next post.
        assertEquals(14, activity.adapter.getItemCount());
        assertEquals("12", PreferenceManager.Getnextcursor());
        assertEquals(View.GONE, activity.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl2).getVisibility());
        assertEquals(0, activity.database.rawQuery("select * from fav", null).getCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        // Cell 1 is checked because loading images is asynchronous, so this waits until at least
        // one served image is on screen before the ad and tap checks.
        waitFor(() -> grid.getChildCount() == 14 && showsServedImage(grid.findViewHolderForAdapterPosition(1).itemView));
        assertAdCellsShowAds(grid);
        List<String> opened = tapPhotos(activity, grid);
        for (String url : opened) {
            // The pattern accepts img00 to img11 only, which are the 12 images of the first page.
            assertTrue(url.matches(baseUrl + "media/img(0\\d|1[01])\\.png"));
        }
        assertEquals(12, new HashSet<>(opened).size());
    }

    /** Scrolls to the bottom twice and gives a request that it starts time to answer. */
    private static void scrollToBottom(NestedScrollView scrollView) throws Exception {
        // The content must be taller than the view, or scrollTo cannot move it and no bottom is
        // ever reached.
        waitFor(() -> scrollView.getChildAt(0).getHeight() > scrollView.getHeight());
        int bottom = scrollView.getChildAt(0).getHeight();
        scrollView.scrollTo(0, bottom);
        // Going back to the top makes the second bottom scroll a real position change; scrollTo to
        // the current position does nothing, so without it a listener waiting for the bottom would
        // not fire again.
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, bottom);
        // The sleep gives the background request time to answer, and idle then runs the callbacks
        // it posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollingToBottomAppendsEachPageOnceUntilTheLast() throws Exception {
        IGodMainActivity activity = launch();
        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        scrollToBottom(scrollView);
        waitFor(() -> activity.adapter.getItemCount() >= 28);
        assertEquals(28, activity.adapter.getItemCount());
        assertEquals("24", PreferenceManager.Getnextcursor());
        scrollToBottom(scrollView);
        waitFor(() -> activity.adapter.getItemCount() >= 35);
        // An empty cursor means no page follows; the third page added only 7 cells, taking the
        // count from 28 to 35.
        assertEquals("", PreferenceManager.Getnextcursor());
        scrollToBottom(scrollView);
        // With no cursor left, reaching the bottom again must not grow the list.
        assertEquals(35, activity.adapter.getItemCount());
    }

    @Test
    public void failedNextPageToastsAndHidesProgress() throws Exception {
        IGodMainActivity activity = launch();
        // Stopping the server after launch makes only the next-page request fail, so the progress
        // bar must still be hidden.
        server.stop(0);
        scrollToBottom(activity.findViewById(R.id.scrollView));
        waitFor(() -> "Something went to wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void unreachableServerToasts() throws Exception {
        // Here the first load fails, so rl1 shows and rl2 hides, the reverse of a successful
        // launch.
        server.stop(0);
        IGodMainActivity activity = Robolectric.setupActivity(IGodMainActivity.class);
        waitFor(() -> "Something went to wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl2).getVisibility());
    }

    @Test
    public void shareAppOpensChooser() throws Exception {
        IGodMainActivity activity = launch();
        activity.findViewById(R.id.ll).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.app_name) + "\n"));
        assertTrue(text.endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        IGodMainActivity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click back again to exists!!!", ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms lets the two-second window pass, so the next press counts as a first
        // press and does not finish; the press after it falls inside the new window and does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
