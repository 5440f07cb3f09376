package god.photos.wallpapers.god.model.IModel;

/**
 * One post; display_url is the address of its image.
 */
public class Node {
    private String display_url;

    public String getDisplay_url ()
    {
        return display_url;
    }

    public void setDisplay_url (String display_url)
    {
        this.display_url = display_url;
    }
}
