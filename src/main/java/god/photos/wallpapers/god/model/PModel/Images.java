/*
 * Pairs an Orig image object with a smaller lowImage variant that is read from the JSON key
 * "474x".
 */
package god.photos.wallpapers.god.model.PModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {
    private Orig orig;
    @Expose
    @SerializedName("474x")
    private lowImage lowImage;
    public Orig getOrig ()
    {
        return orig;
    }

    public void setlowImage (lowImage lowImage)
    {
        this.lowImage = lowImage;
    }
    public lowImage getlowImage ()
    {
        return lowImage;
    }

    public void setOrig (Orig orig)
    {
        this.orig = orig;
    }



    @Override
    public String toString()
    {
        return "ClassPojo [ orig = "+orig+",lowImage = "+lowImage+"]";
    }
}
