package god.photos.wallpapers.god.model.SModel;

/**
 * Named by a field of the model; nothing reads its contents.
 */
public class Edge_media_to_sponsor_user {
}
