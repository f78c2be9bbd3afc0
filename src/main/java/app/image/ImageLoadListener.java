package app.image;

/**
 * A listener for asynchronous image loading.
 * When an image is successfully loaded and put into the target view, {@link #onSuccess()} will
 * be called.
 */
public interface ImageLoadListener {

    /**
     * Will be called when the image load was completed successfully.
     */
    void onSuccess();

}
