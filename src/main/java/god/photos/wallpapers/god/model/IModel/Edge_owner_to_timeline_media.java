package god.photos.wallpapers.god.model.IModel;

import java.util.ArrayList;

/**
 * One page of a profile's posts and where the next page starts.
 */
public class Edge_owner_to_timeline_media {
    private Page_info page_info;

    private ArrayList<Edges> edges;

    public Page_info getPage_info ()
    {
        return page_info;
    }

    public ArrayList<Edges> getEdges ()
    {
        return edges;
    }
}
