/*
 * Before each test, writes 30 PNG files named img00 to img29 into a temporary folder and starts
 * InstagramStandIn over them on a free port. It then sets the property that Global.instagramUrl
 * reads and clears the shared cursor. After each test, it stops the server and clears the
 * property. The static helpers check ad cells, collect the urls that photo taps open, and pump the
 * main looper until a condition holds.
 */
package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import god.photos.wallpapers.god.Utils.Global;
import god.photos.wallpapers.god.Utils.PreferenceManager;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import instagram.InstagramStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the Instagram stand-in on a folder of 30 images, each 40x30, and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final int IMAGE_WIDTH = 40;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    File images;
    HttpServer server;
    String baseUrl;

    @Before
    public void startInstagram() throws Exception {
        images = temp.newFolder("images");
        for (int i = 0; i < 30; i++) {
            BufferedImage image = new BufferedImage(IMAGE_WIDTH, 30, BufferedImage.TYPE_INT_RGB);
            // The first pixel holds i, so no two files have the same bytes, and a byte comparison
            // tells which image was served.
            image.setRGB(0, 0, i);
            ImageIO.write(image, "png", new File(images, String.format("img%02d.png", i)));
        }
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = InstagramStandIn.start(0, images);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Global.instagramUrl reads this when called, so it must be set before any Retrofit is
        // built.
        System.setProperty(Global.INSTAGRAM_URL_PROPERTY, baseUrl);
        // The cursor is static and lives as long as the process, so it is reset to stop one test's
        // paging from leaking into the next.
        PreferenceManager.Setnextcursor("");
    }

    @After
    public void stopInstagram() {
        server.stop(0);
        System.clearProperty(Global.INSTAGRAM_URL_PROPERTY);
    }

    /** Checks that each ad cell of the grid, one at every seventh position, shows its ad. */
    static void assertAdCellsShowAds(RecyclerView grid) {
        // Checks positions 0, 7, 14 and so on. Each of these must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        for (int position = 0; position < grid.getAdapter().getItemCount(); position += 7) {
            TextView adTitle = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.native_ad_title);
            assertEquals("Sample advertiser", adTitle.getText().toString());
        }
    }

    /** The urls that a tap on each photo of the grid opens the viewer with, sorted. */
    static List<String> tapPhotos(Activity activity, RecyclerView grid) {
        List<String> urls = new ArrayList<>();
        // Starts at 1 and skips multiples of 7, which are the ad cells.
        for (int position = 1; position < grid.getAdapter().getItemCount(); position++) {
            if (position % 7 != 0) {
                grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
                // Takes each started intent off the queue, so the next click's intent is the one
                // read next.
                Intent viewer = shadowOf(activity).getNextStartedActivity();
                assertEquals(GodViewActivity.class.getName(), viewer.getComponent().getClassName());
                urls.add(viewer.getStringExtra("url"));
            }
        }
        // Sorted, so the result compares with the ascending lists the tests build.
        Collections.sort(urls);
        return urls;
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The sleep lets background downloads and HTTP calls make progress. idle then runs
            // whatever they posted to the main thread, such as DownloadTask callbacks.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
