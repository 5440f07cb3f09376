package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingErrorsTest extends AppTestBase {

    @Test
    public void errorStatusGivesResponseWithoutBody() throws Exception {
        AtomicReference<ApiResponse<String>> answer = new AtomicReference<>();
        new ApiCall<String>(baseUrl + "media/missing.png", Collections.emptyMap(), body -> body).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(ApiCall<String> call, Throwable t) {
            }
        });
        waitFor(() -> answer.get() != null);
        assertNull(answer.get().body());
    }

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
