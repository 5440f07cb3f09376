/*
 * Top-level holder for one response: a Resource_response object, a Resource object and a request
 * identifier string, each reached through a plain getter and setter.
 */
package god.photos.wallpapers.god.model.PModel;

public class MyData {
    private Resource_response resource_response;
    private Resource resource;
    private String request_identifier;
    public Resource_response getResource_response ()
    {
        return resource_response;
    }

    public void setResource_response (Resource_response resource_response)
    {
        this.resource_response = resource_response;
    }

    public Resource getResource ()
    {
        return resource;
    }

    public void setResource (Resource resource)
    {
        this.resource = resource;
    }

    public String getRequest_identifier ()
    {
        return request_identifier;
    }

    public void setRequest_identifier (String request_identifier)
    {
        this.request_identifier = request_identifier;
    }

    @Override
    public String toString()
    {
        // Nests the toString of the response and resource objects, so one call prints the whole
        // tree below them; null members print as "null".
        return "ClassPojo [ resource_response = "+resource_response+", resource = "+resource+", request_identifier = "+request_identifier+"]";
    }
}
