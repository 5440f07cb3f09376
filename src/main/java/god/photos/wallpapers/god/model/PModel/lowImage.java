package god.photos.wallpapers.god.model.PModel;

/**
 * One image variant. The url stays null until it is filled from the "url" key.
 */
public class lowImage {
    private String url;

    public String getUrl ()
    {
        return url;
    }
}
