package god.photos.wallpapers.god;

/**
 * A server's answer to an {@link ApiCall}.
 */
public class ApiResponse<T> {
    private final T body;

    ApiResponse(T body) {
        this.body = body;
    }

    /** The converted body, or null when the server answered with an error status. */
    public T body() {
        return body;
    }
}
