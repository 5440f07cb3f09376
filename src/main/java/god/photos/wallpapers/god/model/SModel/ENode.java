package god.photos.wallpapers.god.model.SModel;

/**
 * One post under an edge. The url stays null until it is filled from the "display_url" key.
 */
public class ENode {
    private String display_url;

    public String getDisplay_url ()
    {
        return display_url;
    }
}
