/*
 * Parses an HTML string with jsoup and wraps the resulting document.
 */
package god.photos.wallpapers.god;

import org.jsoup.Jsoup;

/**
 * Parses HTML with jsoup.
 */
public class HtmlParser {
    public static HtmlDocument parse(String html) {
        return new HtmlDocument(Jsoup.parse(html));
    }
}
