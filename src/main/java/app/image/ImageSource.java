package app.image;

import android.graphics.Bitmap;

import app.common.ResultCallback;

public interface ImageSource {

    /**
     *
     * @param targetWidth display target width
     * @param hardwareAccelerated display target hardwareAccelerated flag
     */
    void load(int targetWidth, boolean hardwareAccelerated, ResultCallback<Bitmap, String> callback);

    /**
     * ImageLoaderTask caches the loaded bitmap under this key.
     */
    String getKey();
}
