package god.photos.wallpapers.god;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import god.photos.wallpapers.god.Utils.Global;
import god.photos.wallpapers.god.Utils.PreferenceManager;

import instagram.InstagramStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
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
            image.setRGB(0, 0, i);
            ImageIO.write(image, "png", new File(images, String.format("img%02d.png", i)));
        }
        server = InstagramStandIn.start(0, images);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(Global.INSTAGRAM_URL_PROPERTY, baseUrl);
        PreferenceManager.Setnextcursor("");
    }

    @After
    public void stopInstagram() {
        server.stop(0);
        System.clearProperty(Global.INSTAGRAM_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
