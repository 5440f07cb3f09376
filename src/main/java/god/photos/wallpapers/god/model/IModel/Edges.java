package god.photos.wallpapers.god.model.IModel;

/**
 * One wrapper around a single post.
 */
public class Edges {
    private Node node;

    public Node getNode ()
    {
        return node;
    }

    public void setNode (Node node)
    {
        this.node = node;
    }
}
