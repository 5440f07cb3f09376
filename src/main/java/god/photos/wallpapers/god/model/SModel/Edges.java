/*
 * Wraps a single ENode value with a getter, a setter and a toString that prints it.
 */
package god.photos.wallpapers.god.model.SModel;

public class Edges {
    private ENode node;

    public ENode getNode ()
    {
        return node;
    }

    public void setNode (ENode node)
    {
        this.node = node;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [node = "+node+"]";
    }
}
