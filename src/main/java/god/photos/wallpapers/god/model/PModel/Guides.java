/*
 * Holds five text values for one guide entry (position, term, display text, dominant color and a
 * blurred image URL), with plain getters and setters and a toString for logging.
 */
package god.photos.wallpapers.god.model.PModel;

public class Guides {
    /**
     * Position is kept as text, not a number, so any ordering by it needs parsing by the caller;
     * any field left unset stays null.
     */
    private String position;

    private String term;

    private String display;

    private String dominant_color;

    private String web_blurred_url;

    public String getPosition ()
    {
        return position;
    }

    public void setPosition (String position)
    {
        this.position = position;
    }

    public String getTerm ()
    {
        return term;
    }

    public void setTerm (String term)
    {
        this.term = term;
    }

    public String getDisplay ()
    {
        return display;
    }

    public void setDisplay (String display)
    {
        this.display = display;
    }

    public String getDominant_color ()
    {
        return dominant_color;
    }

    public void setDominant_color (String dominant_color)
    {
        this.dominant_color = dominant_color;
    }

    public String getWeb_blurred_url ()
    {
        return web_blurred_url;
    }

    public void setWeb_blurred_url (String web_blurred_url)
    {
        this.web_blurred_url = web_blurred_url;
    }

    @Override
    public String toString()
    {
        // Prints every field under a fixed "ClassPojo" label, and null fields show as "null".
        return "ClassPojo [position = "+position+", term = "+term+", display = "+display+", dominant_color = "+dominant_color+", web_blurred_url = "+web_blurred_url+"]";
    }
}
