package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import app.support2.AppUtil;

import app.graphics.BitmapSizes;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.display.BitmapDisplayRunnable;

import app.common.ResultCallback;

/**
 * A Callable which loads an image from its source, caches the bitmap and
 * posts it to the target view.
 */
public class ImageLoaderTask implements Callable, ResultCallback {

    /**
     * Gets its result only through the ResultCallback methods, which source.load calls with this
     * task.
     */
    public final ImageSource source;

    // Weak references, to allow GC in case the view is forgotten.
    public WeakReference<ImageView> viewRef;
    public WeakReference<ImageLoadListener> listenerRef;

    // The desired image with for the view.
    public final int width;

    // Can the imageView render a hardware accelerated bitmap?
    public final boolean hardwareAccelerated;

    // A handler to pass the result from the worker to the GUI main thread.
    public Handler handler;

    // A future, used for possibly canceling this task.
    public Future<?> future;

    // The cache to store the result from the task.
    public BitmapCache cache;

    public ImageLoaderTask(ImageSource source, int targetWidth,
                           boolean hardwareAccelerated, ImageView imageView, ImageLoadListener listener,
                           BitmapCache cache, Handler handler
    ) {
        this.source = source;
        this.width = targetWidth;
        this.hardwareAccelerated = hardwareAccelerated;
        this.viewRef = new WeakReference<>(imageView);
        // A null listener becomes a reference to null. A listener held nowhere else may be
        // collected before the result is shown.
        this.listenerRef = new WeakReference<>(listener);
        this.cache = cache;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        String key = source.getKey();
        // A bitmap larger than the whole cache is not stored.
        if (BitmapSizes.sizeOf(bitmap) > cache.cache.maxSize()) {
            // Also drops any older entry under the same key, so a stale bitmap is not served.
            cache.cache.remove(key);
        } else {
            cache.cache.put(key, bitmap);
        }
        // Pass the result to the GUI thread.
        handler.post(
                new BitmapDisplayRunnable(bitmap, viewRef, listenerRef)
        );
    }

    @Override
    public void onError(Object error) {
        // The error is expected to be a String; another type throws ClassCastException.
        AppUtil.logError("Helpshift_DisplyImgTsk", (String) error);
        if (future != null) {
            // Cancels this task's own future, which interrupts the worker if it is still running.
            future.cancel(true);
        }
    }

    @Override
    public Object call() throws Exception {
        this.source.load(width, hardwareAccelerated, this);
        // The Future's value is always null; the outcome goes only through the callbacks.
        return null;
    }

}
