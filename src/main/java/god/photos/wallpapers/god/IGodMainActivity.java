/*
 * Lists images from one profile page in a single-column list and loads further pages as the user
 * scrolls. onCreate opens a local SQLite table, sets up the list and an endless-scroll listener,
 * and calls fetchSharedData. That method downloads the page, extracts the JSON assigned to
 * window._sharedData from its scripts and passes it to parseProfileJson. The parser records the
 * user id and the next-page cursor, which is kept in PreferenceManager, and creates the adapter
 * from the first page's image URLs. Later pages come from loadPosts, which adds them to that
 * adapter and stores the next cursor for the following scroll.
 */
package god.photos.wallpapers.god;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import god.photos.wallpapers.god.Adapter.DpAdapter;
import god.photos.wallpapers.god.Utils.EndlessParentScrollListener;
import god.photos.wallpapers.god.Utils.Global;
import god.photos.wallpapers.god.Utils.PreferenceManager;
import god.photos.wallpapers.god.model.IModel.Edges;
import god.photos.wallpapers.god.model.IModel.MyData;
import god.photos.wallpapers.god.model.IModel.Node;
import god.photos.wallpapers.sumedh.mudgalkar.krishna.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IGodMainActivity extends BaseActivity {
    StringBuffer sharedData;

    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * The query hashes are fixed identifiers sent with requests. userId and endCursor start empty
     * and are filled in by parseProfileJson.
     */
    String userId = "", endCursor = "", profileQueryHash = "e8d85ce9626b0481e8753e9e54997d8e", postsQueryHash = "42323d64886122307be10013ad2dcc44";
    /**
     * Filled from the "rhx_gis" key of the page JSON in parseProfileJson.
     */
    String rhxGis = "";

    RelativeLayout loadingLayout, contentLayout;
    ProgressBar progressBar;
    SQLiteDatabase database;
    private RecyclerView recyclerView;
    DpAdapter adapter;
    LinearLayout shareLayout;

    /**
     * Holds the first page of edges that is given to the adapter; each loadPosts response later
     * replaces the field with its own page.
     */
    private ArrayList<Edges> edges = new ArrayList<>();
    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised before the layout is set and before any of its ads are
        // requested.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        setContentView(R.layout.god_activity_main);
        StartAppAd.disableSplash();
        setTitle(getString(R.string.app_name).toUpperCase());
        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
        // Creates, only if it is missing, a table with an auto-increment id and a url column.
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");
        loadingLayout = findViewById(R.id.rl1);
        contentLayout = findViewById(R.id.rl2);
        recyclerView = findViewById(R.id.recycler_view);
        shareLayout = findViewById(R.id.ll);
        progressBar = findViewById(R.id.pb);
        // Nested scrolling is turned off so that the outer NestedScrollView does the scrolling and
        // its listener can detect the end of the list.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        // The grid has one span and each item spans one, so every image takes a full row.
        manager.setSpanSizeLookup(new FixedSpanSizeLookup(1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        EndlessParentScrollListener endlessParentScrollListener = new EndlessParentScrollListener(manager) {
            @Override public void onLoadMore(int page, int totalItemsCount) {
                // An empty cursor means there is no next page, because both parsers store "" when
                // has_next_page is not "true".
                if (PreferenceManager.Getnextcursor().isEmpty()) {
                    return;
                }
                try {
                    // The signature is the MD5 hex of a fixed prefix, a colon, and the exact
                    // variables JSON that loadPosts puts into the URL. For id 123 and cursor abc
                    // that JSON is {"id":"123","first":12,"after":"abc"}. Any exception thrown
                    // while starting the request is swallowed.
                    loadPosts(md5("acc487f8aca62bcb7878aff9ffc431a0:" + "{\"id\":\"" + userId + "\",\"first\":12,\"after\":\"" + PreferenceManager.Getnextcursor() + "\"}"), postsQueryHash, userId, PreferenceManager.Getnextcursor());
                } catch (Exception e) {
                }
            }
        };
        scrollView.setOnScrollChangeListener(endlessParentScrollListener);
        fetchSharedData(getString(R.string.iquery));
        loadInterstitialAd();
        loadBannerAd();
        // Schedules an interstitial, then shares plain text made of the app name and the store
        // listing link for this package.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            }
        });
    }

    /**
     * Encodes the MD5 digest as lowercase hex. The mask 0xFF & b maps a signed byte to 0..255, so
     * byte -1 becomes "ff" and byte 10 becomes "a", which is padded to "0a". A 16-byte digest
     * therefore gives 32 characters; if MD5 is unavailable, the method returns "".
     */
    public static final String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
        } else {
            Global.setBackAds(getApplicationContext());
            backPressed = true;
            Toast.makeText(this, "Please click back again to exists!!!", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(
                    new Runnable() {

                        public void run() {
                            backPressed = false;
                        }

                    },
                    2000);
        }
    }

    /**
     * The loading and content layouts are toggled separately; the fetch callbacks decide which
     * pair to show.
     */
    void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a GraphQL query URL from Global.instagramUrl(), the query hash and the variables
     * JSON. It sends the signature and a fixed desktop browser user agent through getPosts, with
     * the spinner shown until a callback runs.
     */
    private void loadPosts(String signature, String queryHash, String userId, String nextCursor) {
        progressBar.setVisibility(View.VISIBLE);
        // The variables JSON goes into the query string raw. It must stay identical, character for
        // character, to the string that was hashed in onLoadMore.
        String url = Global.instagramUrl() + "graphql/query/?query_hash=" + queryHash + "&variables=" + "{\"id\":\"" + userId + "\",\"first\":12,\"after\":\"" + nextCursor + "\"}";
        Global.initRetrofit(IGodMainActivity.this).getPosts(signature, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Safari/537.36", url).enqueue(new Callback<MyData>() {
            @Override
            public void onResponse(Call<MyData> call, Response<MyData> response) {
                progressBar.setVisibility(View.GONE);
                if (isAppInForeground(getApplicationContext())) {
                    showInterstitialAd();
                }
                // Retrofit gives a null body for unsuccessful responses; those leave the cursor
                // and the list untouched, but the spinner is still hidden.
                if (response.body() != null) {
                    // has_next_page is compared as text, without regard to case. Any value other
                    // than "true" stores "" and stops further paging.
                    if (response.body().getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getHas_next_page().equalsIgnoreCase("true")) {
                        Log.d("next_cursor", "" + response.body().getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getEnd_cursor());
                        PreferenceManager.Setnextcursor(response.body().getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getEnd_cursor());
                    } else {
                        PreferenceManager.Setnextcursor("");
                    }
                    Log.d("mypr", String.valueOf(response.body()));
                    edges = response.body().getData().getUser().getEdge_owner_to_timeline_media().getEdges();
                    // Only the new page is shuffled before it is handed to the adapter, so pages
                    // keep their fetch order while the order inside each page is random.
                    Collections.shuffle(edges);
                    adapter.add(edges);
                    adapter.notifyDataSetChanged();
                    Global.setAds(getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<MyData> call, Throwable t) {
                Log.e("error", "" + t);
                Global.showToast(IGodMainActivity.this, "Something went to wrong!!");
                Global.setAds(getApplicationContext());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the buffer on every call, so script text from an earlier fetch is never parsed again.
     */
    private void fetchSharedData(String query) {
        showLoading();
        sharedData = new StringBuffer();
        Global.initRetrofit(IGodMainActivity.this).getProfilePage(query).enqueue(new Callback<Document>() {
            @Override
            public void onResponse(Call<Document> call, Response<Document> response) {
                Log.d("hashtaglist", String.valueOf(response.body()));
                // The loading screen gives way to content on any response, even before parsing has
                // succeeded.
                hideLoading();
                showContent();
                try {
                    // Collect the JSON assigned to window._sharedData in the page's scripts
                    HtmlDocument document = HtmlParser.parse(response.body().html());
                    List<HtmlElement> elements = document.select("script");

                    for (HtmlElement e : elements) {
                        List<HtmlNode> nodes = e.childNodes();

                        for (HtmlNode node : nodes) {

                            // For a script "window._sharedData = {...};" the first regex strips
                            // the trailing semicolon and any whitespace after it, and the second
                            // removes the prefix. That leaves " {...}", and JSONObject accepts the
                            // leading space.
                            if (node.text().contains("window._sharedData =")) {
                                System.out.println(node.text());
                                sharedData.append(node.text().replaceAll(";\\s*$", "").replaceAll("window._sharedData =", ""));
                            }
                        }
                        System.out.println("-------------------");
                    }
                    // Every matching script is appended to one buffer, so the parse succeeds only
                    // when exactly one script holds that assignment.
                    parseProfileJson(sharedData.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    Global.showToast(IGodMainActivity.this, "Something went to wrong!!");
                }
            }

            @Override
            public void onFailure(Call<Document> call, Throwable t) {
                Log.e("error", "" + t);
                // On network failure, the loading layout stays visible and the content stays
                // hidden.
                showLoading();
                hideContent();
                Global.showToast(IGodMainActivity.this, "Something went to wrong!!");
            }
        });
    }

    /**
     * Walks entry_data.ProfilePage[i].graphql.user and keeps only each node's display_url. If
     * there are several profile entries, the last one decides userId and the cursor. A missing key
     * throws JSONException, which shows a toast, and no adapter is created.
     */
    private void parseProfileJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            rhxGis = json.getString("rhx_gis");
            Log.d("robin", "loginRequest:rhx_gis " + rhxGis);
            JSONObject entry_data = json.getJSONObject("entry_data");
            JSONArray profilePage = entry_data.getJSONArray("ProfilePage");
            int length = profilePage.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = profilePage.getJSONObject(i).getJSONObject("graphql")
                        .getJSONObject("user");
                userId = obj.getString("id");
                Log.d("robin", "loginRequest:uid " + userId);
                JSONObject edge_owner_to_timeline_media_json = obj.getJSONObject("edge_owner_to_timeline_media");
                JSONObject page_info = edge_owner_to_timeline_media_json.getJSONObject("page_info");
                String haspage = page_info.getString("has_next_page");
                // endCursor is always read, but the preference gets it only when has_next_page is
                // "true".
                endCursor = page_info.getString("end_cursor");
                if (haspage.equalsIgnoreCase("true")) {
                    PreferenceManager.Setnextcursor(page_info.getString("end_cursor"));
                } else {
                    PreferenceManager.Setnextcursor("");
                }
                Log.d("robin", "loginRequest:uafter " + endCursor);
                JSONArray edgesJson = edge_owner_to_timeline_media_json.getJSONArray("edges");
                for (int j = 0; j < edgesJson.length(); j++) {
                    JSONObject newObj = edgesJson.getJSONObject(j).getJSONObject("node");
                    String postLink = newObj.getString("display_url");

                    Node node = new Node();
                    node.setDisplay_url(postLink);

                    Edges edge = new Edges();
                    edge.setNode(node);
                    edges.add(edge);
                }
            }
            Collections.shuffle(edges);
            // The adapter is created here, after the first page, so loadPosts can add to it only
            // after this parse has succeeded.
            adapter = new DpAdapter(this, edges);
            recyclerView.setAdapter(adapter);
            Global.setAds(getApplicationContext());
        } catch (JSONException e1) {
            e1.printStackTrace();
            Global.showToast(this, "Something went to wrong!!");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the favourites database and destroys both ads; this relies on onCreate having
        // created all three.
        database.close();
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Same 50dp banner setup as the image screen, with all listener callbacks empty.
     */
    private void loadBannerAd() {
        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.banner_placement),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }
            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        bannerAd.loadAd();
    }

    /**
     * Requested at startup so it can be ready when a later loadPosts response or a share tap
     * schedules it.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * After 8000 ms this always requests a StartApp ad. It adds the Facebook interstitial only if
     * that ad has loaded and has not been invalidated.
     */
    private void showInterstitialAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 8000);
    }
    /**
     * Returns true when any running task's base activity belongs to this package, comparing names
     * without regard to case. The scan covers up to Integer.MAX_VALUE tasks and does not check
     * which task is on top.
     */
    public boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningTaskInfo> task = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : task) {
            if (context.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
