package god.photos.wallpapers.god.model.IModel;

/**
 * One profile with its timeline of posts.
 */
public class User {
    private Edge_owner_to_timeline_media edge_owner_to_timeline_media;

    public Edge_owner_to_timeline_media getEdge_owner_to_timeline_media ()
    {
        return edge_owner_to_timeline_media;
    }
}
