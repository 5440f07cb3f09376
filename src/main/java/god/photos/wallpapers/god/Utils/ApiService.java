package god.photos.wallpapers.god.Utils;

import com.google.gson.Gson;

import god.photos.wallpapers.god.ApiCall;
import god.photos.wallpapers.god.HtmlPage;
import god.photos.wallpapers.god.model.IModel.MyData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Instagram requests the app makes.
 */
public class ApiService {
    private final String baseUrl;

    ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** One page of posts from the GraphQL query at url, signed with the md5 signature. */
    public ApiCall<MyData> getIVideo(String signature, String userAgent, String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Instagram-GIS", signature);
        headers.put("User-Agent", userAgent);
        return new ApiCall<>(url, headers, body -> new Gson().fromJson(body, MyData.class));
    }

    /** The profile page of the given name. */
    public ApiCall<HtmlPage> login3(String query) {
        return new ApiCall<>(baseUrl + query + "/", Collections.emptyMap(), HtmlPage::new);
    }
}
