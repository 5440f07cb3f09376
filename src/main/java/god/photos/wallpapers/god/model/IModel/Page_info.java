package god.photos.wallpapers.god.model.IModel;

/**
 * Both values are kept as Strings: has_next_page is compared as text, end_cursor is the cursor of the
 * next page.
 */
public class Page_info {
    private String has_next_page;

    private String end_cursor;

    public String getHas_next_page ()
    {
        return has_next_page;
    }

    public String getEnd_cursor ()
    {
        return end_cursor;
    }
}
