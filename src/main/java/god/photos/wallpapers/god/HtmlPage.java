package god.photos.wallpapers.god;

/**
 * An HTML page as a server sent it.
 */
public class HtmlPage {
    private final String html;

    public HtmlPage(String html) {
        this.html = html;
    }

    public String html() {
        return html;
    }
}
