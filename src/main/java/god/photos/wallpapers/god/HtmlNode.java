package god.photos.wallpapers.god;

import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * One node of a parsed HTML page: an element, its text, or the data of a script or style.
 */
public class HtmlNode {
    private final Node node;

    HtmlNode(Node node) {
        this.node = node;
    }

    /** The node's text; for a script or style, its whole content. */
    public String text() {
        if (node instanceof DataNode) {
            return ((DataNode) node).getWholeData();
        }
        if (node instanceof TextNode) {
            return ((TextNode) node).text();
        }
        return node instanceof Element ? ((Element) node).text() : "";
    }
}
