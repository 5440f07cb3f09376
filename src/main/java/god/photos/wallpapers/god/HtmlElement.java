package god.photos.wallpapers.god;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a parsed HTML page.
 */
public class HtmlElement {
    private final Element element;

    HtmlElement(Element element) {
        this.element = element;
    }

    /** The elements below this one that match a CSS selector, in document order. */
    public List<HtmlElement> select(String cssQuery) {
        List<HtmlElement> found = new ArrayList<>();
        for (Element e : element.select(cssQuery)) {
            found.add(new HtmlElement(e));
        }
        return found;
    }

    public List<HtmlNode> childNodes() {
        List<HtmlNode> nodes = new ArrayList<>();
        for (Node node : element.childNodes()) {
            nodes.add(new HtmlNode(node));
        }
        return nodes;
    }
}
