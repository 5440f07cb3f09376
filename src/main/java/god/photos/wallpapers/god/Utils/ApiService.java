package god.photos.wallpapers.god.Utils;

import god.photos.wallpapers.god.model.IModel.MyData;

import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The Instagram requests the app makes.
 */
public interface ApiService {
    /** One page of posts from the GraphQL query at url, signed with the md5 signature. */
    @GET
    Call<MyData> getPosts(@Header("X-Instagram-GIS") String signature, @Header("User-Agent") String userAgent, @Url String url);

    /** The profile page of the given name. */
    @GET("{query}/")
    Call<Document> getProfilePage(@Path(value = "query", encoded = true) String query);
}
