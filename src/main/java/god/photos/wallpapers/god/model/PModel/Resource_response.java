package god.photos.wallpapers.god.model.PModel;

/**
 * Named by a field of the model; nothing reads its contents.
 */
public class Resource_response {
}
