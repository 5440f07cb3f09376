/*
 * Tests the three grid adapters against images served over HTTP by AppTestBase. Each test builds
 * model objects whose urls point at media/img0N.png and shows the adapter in a one-column grid. It
 * then taps every photo cell and compares the urls the viewer is opened with against the served
 * ones. Ads sit at every seventh position, so n photos give n plus the count of multiples of 7
 * below the total: 7 photos give 9 items, and 14 give 17.
 */
package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import god.photos.wallpapers.god.Adapter.CrickAdapter;
import god.photos.wallpapers.god.Adapter.DpAdapter;
import god.photos.wallpapers.god.Adapter.PCricketAdapter;
import god.photos.wallpapers.god.model.IModel.Edges;
import god.photos.wallpapers.god.model.IModel.Node;
import god.photos.wallpapers.god.model.PModel.Results;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdaptersTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh, resumed activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the adapter in a grid, waits until the photo at position 1 shows its served image and checks that each ad cell shows its ad. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 1));
        grid.setAdapter(adapter);
        // A tall fixed height lets the grid lay out many cells at once, so later lookups by
        // position find view holders.
        activity.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
        // Position 1 is the first photo cell, since position 0 holds an ad.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null
                && IGodMainActivityTest.showsServedImage(grid.findViewHolderForAdapterPosition(1).itemView));
        assertAdCellsShowAds(grid);
        return grid;
    }

    /**
     * These match the names AppTestBase writes only while count is at most 10, because "img0" + i
     * needs a single digit.
     */
    private List<String> served(int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            urls.add(baseUrl + "media/img0" + i + ".png");
        }
        return urls;
    }

    /**
     * For example, json(2) gives
     * [{"node":{"display_url":"…media/img00.png"}},{"node":{"display_url":"…media/img01.png"}}].
     */
    private String json(int count) {
        StringBuilder edges = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            edges.append(i > 0 ? "," : "").append("{\"node\":{\"display_url\":\"").append(baseUrl).append("media/img0").append(i).append(".png\"}}");
        }
        return edges.append("]").toString();
    }

    @Test
    public void dpAdapterShowsPhotosAndPrintsLocalizedDatesOfThisMonth() throws Exception {
        ArrayList<Edges> edges = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Node node = new Node();
            node.setDisplay_url(baseUrl + "media/img0" + i + ".png");
            Edges edge = new Edges();
            edge.setNode(node);
            edges.add(edge);
        }
        // Captures what the adapter prints while binding cells. The finally block restores the
        // console even if show fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        DpAdapter adapter = new DpAdapter(activity, edges);
        RecyclerView grid;
        try {
            grid = show(adapter);
        } finally {
            System.setOut(console);
        }
        assertEquals(served(3), tapPhotos(activity, grid));
        Calendar now = Calendar.getInstance();
        int dates = 0;
        // Every printed line must parse in the device date format and fall in the current year and
        // month. If nothing was printed, split yields one empty line and parse throws.
        for (String line : printed.toString().split("\n")) {
            Calendar printedDate = Calendar.getInstance();
            printedDate.setTime(DateFormat.getDateFormat(activity).parse(line));
            assertEquals(now.get(Calendar.YEAR), printedDate.get(Calendar.YEAR));
            assertEquals(now.get(Calendar.MONTH), printedDate.get(Calendar.MONTH));
            dates++;
        }
        // One date for each of the three photos.
        assertEquals(3, dates);

        // Four photos plus the ad at position 0 make 5 items.
        adapter.add(new ArrayList<>(Collections.singletonList(edges.get(0))));
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void crickAdapterShowsEachPhotoAndTwoAds() throws Exception {
        ArrayList<god.photos.wallpapers.god.model.SModel.Edges> edges = new Gson().fromJson(json(7),
                new TypeToken<ArrayList<god.photos.wallpapers.god.model.SModel.Edges>>() {}.getType());
        CrickAdapter adapter = new CrickAdapter(activity, edges);
        // Seven photos need ads at positions 0 and 7, which makes 9 items.
        assertEquals(9, adapter.getItemCount());
        assertEquals(served(7), tapPhotos(activity, show(adapter)));
        adapter.add(new ArrayList<>(edges));
        // Fourteen photos need ads at 0, 7 and 14, which makes 17 items.
        assertEquals(17, adapter.getItemCount());
    }

    @Test
    public void pCricketAdapterShowsThe474xImagesAndOpensTheOriginals() throws Exception {
        // Each result's orig url is img0i, but its 474x url is always img01. The grid therefore
        // shows img01 in every cell, while the taps must still open the seven distinct orig urls.
        StringBuilder results = new StringBuilder("[");
        for (int i = 0; i < 7; i++) {
            results.append(i > 0 ? "," : "").append("{\"images\":{\"orig\":{\"url\":\"").append(baseUrl).append("media/img0").append(i)
                    .append(".png\"},\"474x\":{\"url\":\"").append(baseUrl).append("media/img01.png\"}}}");
        }
        ArrayList<Results> list = new Gson().fromJson(results.append("]").toString(), new TypeToken<ArrayList<Results>>() {}.getType());
        PCricketAdapter adapter = new PCricketAdapter(activity, list);
        assertEquals(served(7), tapPhotos(activity, show(adapter)));
        adapter.add(new ArrayList<>(list));
        assertEquals(17, adapter.getItemCount());
    }
}
