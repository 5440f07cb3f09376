package god.photos.wallpapers.god.model.IModel;

/**
 * The answer to the posts query. It is null until it is filled from the "data" key.
 */
public class MyData {
    private Data data;

    public Data getData ()
    {
        return data;
    }
}
