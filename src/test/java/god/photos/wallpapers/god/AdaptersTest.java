package god.photos.wallpapers.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import god.photos.wallpapers.god.Adapter.CrickAdapter;
import god.photos.wallpapers.god.Adapter.DpAdapter;
import god.photos.wallpapers.god.Adapter.PCricketAdapter;
import god.photos.wallpapers.god.model.IModel.Edges;
import god.photos.wallpapers.god.model.IModel.Node;
import god.photos.wallpapers.god.model.PModel.Results;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdaptersTest extends AppTestBase {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the adapter in a grid and waits until the photo at position 1 shows its served image. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 1));
        grid.setAdapter(adapter);
        activity.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null
                && IGodMainActivityTest.showsServedImage(grid.findViewHolderForAdapterPosition(1).itemView));
        TextView adTitle = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", adTitle.getText().toString());
        return grid;
    }

    /** The url that a tap on the photo at position 1 opens the viewer with. */
    private String tapPhoto(RecyclerView grid) {
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(GodViewActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getStringExtra("url");
    }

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
        assertTrue(tapPhoto(grid).matches(baseUrl + "media/img0[0-2]\\.png"));
        Calendar now = Calendar.getInstance();
        int dates = 0;
        for (String line : printed.toString().split("\n")) {
            Calendar printedDate = Calendar.getInstance();
            printedDate.setTime(DateFormat.getDateFormat(activity).parse(line));
            assertEquals(now.get(Calendar.YEAR), printedDate.get(Calendar.YEAR));
            assertEquals(now.get(Calendar.MONTH), printedDate.get(Calendar.MONTH));
            dates++;
        }
        assertEquals(2, dates);

        adapter.add(new ArrayList<>(Collections.singletonList(edges.get(0))));
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void crickAdapterShowsPhotos() throws Exception {
        ArrayList<god.photos.wallpapers.god.model.SModel.Edges> edges = new Gson().fromJson(json(3),
                new TypeToken<ArrayList<god.photos.wallpapers.god.model.SModel.Edges>>() {}.getType());
        CrickAdapter adapter = new CrickAdapter(activity, edges);
        assertTrue(tapPhoto(show(adapter)).matches(baseUrl + "media/img0[0-2]\\.png"));
        adapter.add(new ArrayList<>(edges));
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void pCricketAdapterShowsThe474xImageAndOpensTheOriginal() throws Exception {
        String result = "{\"images\":{\"orig\":{\"url\":\"" + baseUrl + "media/original.png\"},\"474x\":{\"url\":\"" + baseUrl + "media/img01.png\"}}}";
        ArrayList<Results> results = new Gson().fromJson("[" + result + "," + result + "]", new TypeToken<ArrayList<Results>>() {}.getType());
        PCricketAdapter adapter = new PCricketAdapter(activity, results);
        assertEquals(baseUrl + "media/original.png", tapPhoto(show(adapter)));
        adapter.add(new ArrayList<>(results));
        assertEquals(4, adapter.getItemCount());
    }
}
