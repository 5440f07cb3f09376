/*
 * Outer wrapper whose only content is a Shortcode_media; callers reach it through
 * getShortcode_media, which returns null until it is set.
 */
package god.photos.wallpapers.god.model.SModel;

public class Graphql {
    private Shortcode_media shortcode_media;

    public Shortcode_media getShortcode_media ()
    {
        return shortcode_media;
    }

    public void setShortcode_media (Shortcode_media shortcode_media)
    {
        this.shortcode_media = shortcode_media;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [shortcode_media = "+shortcode_media+"]";
    }
}
