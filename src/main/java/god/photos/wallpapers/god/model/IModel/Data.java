package god.photos.wallpapers.god.model.IModel;

/**
 * Holds the profile that the query asked for.
 */
public class Data {
    private User user;

    public User getUser ()
    {
        return user;
    }
}
