package god.photos.wallpapers.god;

/**
 * Hears how an {@link ApiCall} ended, on the main thread.
 */
public interface ApiCallback<T> {
    /** The server answered; a body that is null means it answered with an error status. */
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    /** The server could not be reached or its answer could not be read. */
    void onFailure(ApiCall<T> call, Throwable t);
}
