package god.photos.wallpapers.god;

import org.jsoup.nodes.Document;

/**
 * A parsed HTML page: its root element.
 */
public class HtmlDocument extends HtmlElement {
    HtmlDocument(Document document) {
        super(document);
    }
}
