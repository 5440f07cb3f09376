/*
 * Opens GodViewActivity with a url extra that points at a served image, or at a name with no file
 * behind it. It waits until the progress view is gone and then checks the screen: preview and ads,
 * download into an external-storage folder named after the app, sharing through a chooser, the
 * storage permission request, the error toast, and leaving on the second back press.
 */
package god.photos.wallpapers.god;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GodViewActivityTest extends AppTestBase {

    private GodViewActivity open(String image) throws Exception {
        Intent intent = new Intent().putExtra("url", baseUrl + "media/" + image);
        GodViewActivity activity = Robolectric.buildActivity(GodViewActivity.class, intent).setup().get();
        // The progress view goes away whether the image loads or fails, which
        // failedImageHidesProgress relies on.
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    private byte[] served(String image) throws Exception {
        // The exact bytes on disk, so that a downloaded copy can be shown to be unchanged.
        return Files.readAllBytes(new File(images, image).toPath());
    }

    @Test
    public void showsImageWithAds() throws Exception {
        GodViewActivity activity = open("img03.png");
        ImageView preview = activity.findViewById(R.id.image_preview);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        // The banner container must hold exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
        ViewGroup nativeAd = activity.findViewById(R.id.native_ad_container);
        TextView adTitle = nativeAd.findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", adTitle.getText().toString());
    }

    @Test
    public void failedImageHidesProgress() throws Exception {
        // No file of this name is in the images folder, so the preview ends with no drawable.
        GodViewActivity activity = open("missing.png");
        assertNull(((ImageView) activity.findViewById(R.id.image_preview)).getDrawable());
    }

    @Test
    public void downloadWritesImageToAppFolder() throws Exception {
        GodViewActivity activity = open("img03.png");
        String appName = activity.getString(R.string.app_name);
        activity.findViewById(R.id.down).performClick();
        // This toast appears at once on click, before the background download finishes.
        assertEquals("Download Start...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ("Download Folder " + appName).equals(ShadowToast.getTextOfLatestToast()));
        File[] files = new File(Environment.getExternalStorageDirectory(), appName).listFiles();
        assertEquals(1, files.length);
        // The name is digits followed by .jpeg, yet the content must equal the served PNG byte for
        // byte.
        assertTrue(files[0].getName().matches("\\d+\\.jpeg"));
        assertArrayEquals(served("img03.png"), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void shareSendsDownloadedImage() throws Exception {
        GodViewActivity activity = open("img05.png");
        activity.findViewById(R.id.share).performClick();
        // The chooser is read only once the "Share" toast has appeared.
        waitFor(() -> "Share".equals(ShadowToast.getTextOfLatestToast()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opens the shared uri through the content resolver and compares its bytes with the served
        // file.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(served("img05.png"), in.readAllBytes());
        }
    }

    @Test
    public void asksForStorageAgainAfterADenial() throws Exception {
        // This must be set before the activity opens, because the request is expected during
        // opening.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        GodViewActivity activity = open("img03.png");
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void failedDownloadToastsError() throws Exception {
        GodViewActivity activity = open("missing.png");
        activity.findViewById(R.id.down).performClick();
        waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        // The app folder must exist and be empty, since list() on a folder that is not there
        // returns null. The failed task deletes its file.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).list().length);
    }

    @Test
    public void backTwiceFinishes() throws Exception {
        GodViewActivity activity = open("img03.png");
        // The first back press only shows a toast; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals("Please press back again to exists!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
