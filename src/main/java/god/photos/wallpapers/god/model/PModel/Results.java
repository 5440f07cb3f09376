package god.photos.wallpapers.god.model.PModel;

/**
 * One result with its image variants. The images stay null until they are filled.
 */
public class Results {
    private Images images;

    public Images getImages ()
    {
        return images;
    }
}
