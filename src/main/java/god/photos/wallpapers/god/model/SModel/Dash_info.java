/*
 * Carries three text values about a video's DASH playback: the manifest, the number of qualities
 * and an eligibility flag.
 */
package god.photos.wallpapers.god.model.SModel;

public class Dash_info {
    private String video_dash_manifest;

    /**
     * Both the count and the eligibility flag are stored as String, so a caller must parse them,
     * for example with Integer.parseInt on number_of_qualities, and must handle null when a value
     * was never set.
     */
    private String number_of_qualities;

    private String is_dash_eligible;

    public String getVideo_dash_manifest ()
    {
        return video_dash_manifest;
    }

    public void setVideo_dash_manifest (String video_dash_manifest)
    {
        this.video_dash_manifest = video_dash_manifest;
    }

    public String getNumber_of_qualities ()
    {
        return number_of_qualities;
    }

    public void setNumber_of_qualities (String number_of_qualities)
    {
        this.number_of_qualities = number_of_qualities;
    }

    public String getIs_dash_eligible ()
    {
        return is_dash_eligible;
    }

    public void setIs_dash_eligible (String is_dash_eligible)
    {
        this.is_dash_eligible = is_dash_eligible;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [video_dash_manifest = "+video_dash_manifest+", number_of_qualities = "+number_of_qualities+", is_dash_eligible = "+is_dash_eligible+"]";
    }
}
