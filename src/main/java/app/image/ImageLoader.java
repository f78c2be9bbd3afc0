package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.util2.ViewUtils;

import app.concurrent.NamedThreadFactory;

import app.init.Core;

import app.conversation.ConversationApi;

import app.imagesource.BaseImageSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.SdkRegistry;

import app.feedback.FeedbackConfig;

import app.support2.AppUtil;

/**
 * This class loads an image in a background task and returns the result to the UI thread.
 * It also caches the images for later use.
 */
public final class ImageLoader {

    /*
     * Main thread's handler to relay the results from the worker threads
     * to the GUI.
     */
    public final Handler handler;

    /* A LIFO-threadpool for the background image-loading tasks. */
    public final ExecutorService executor;

    /* The cache for bitmaps. */
    public BitmapCache cache;

    /**
     * A singleton holder for this class.
     */
    public static ImageLoader instance;

    /* A map of all pending downloads. */
    public final Map<ImageView, ImageLoaderTask> pendingRequests = new LinkedHashMap<>();

    /**
     * @return The global singleton for this class.
     */
    public synchronized static ImageLoader getInstance() {
        // The deque is unbounded, so offer always succeeds and the pool keeps its single core
        // thread. The maximum of 3 would apply only if offer failed.
        if (instance == null) {
            BlockingQueue<Runnable> taskQueue = new LifoTaskQueue<>();
            // A thread pool which runs the queued tasks LIFO.
            ExecutorService exec = new ThreadPoolExecutor(1, 3, 10L, TimeUnit.SECONDS,
                    taskQueue, new NamedThreadFactory("image-loader"));
            // Create an image loader with pool.
            instance = new ImageLoader(exec);
        }
        return instance;
    }

    /* Construct a new image loader with the given thread pool.*/
    public ImageLoader(ExecutorService executor) {
        this.executor = executor;
        this.handler = new Handler(Looper.getMainLooper());
        this.cache = new BitmapCache();
    }

    /**
     * Cancels all image loading tasks.
     */
    public void cancelAll() {
        // Iterates over a copy because cancelRequest removes entries from the map during the loop.
        for (ImageLoaderTask request : new ArrayList<>(pendingRequests.values())) {
            // A view that was already collected gives null and matches no entry. clear() below
            // drops those entries.
            cancelRequest(request.viewRef.get());
        }
        pendingRequests.clear();
    }

    /**
     * Cancels an image loading task which is currently pending.
     * @param v possible view in the task
     */
    public final void cancelRequest(ImageView v) {
        // The entry is removed even when there is nothing to cancel. cancel(true) interrupts a
        // load that is already running.
        ImageLoaderTask request = pendingRequests.remove(v);
        // future stays null when the executor rejected the submission.
        if (request != null && request.future != null) {
            request.future.cancel(true);
        }
    }

    /**
     * Display the image in the given view.
     *
     * @param path : The path to the image, which can either be a local file, a content uri or an url.
     * @param target : The view, where the drawable shall be displayed
     * @param placeholder : A drawable, which will be displayed as a placeholder.
     * @param listener : Will be called when the image is loaded and applied to the image view or null.
     */
    public void display(String path, ImageView target,
                        Drawable placeholder, ImageLoadListener listener) {
        // Read before any other step. It is 0 if the view has not been laid out yet.
        final int targetWidth = target.getWidth();
        // Remove previous request to the same target.
        cancelRequest(target);
        // Display the placeholder image.
        if (placeholder != null) {
            target.setImageDrawable(placeholder);
        }
        // A null path leaves only the placeholder, and the listener is never called.
        if (path == null) {
            return;
        }
        // Check for bitmap in cache.
        Bitmap bitmap = cache.getBitmap(path);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            // get bitmap and apply it in the background
            ImageSource source;
            // Content URIs are checked first, then http(s) URLs, and anything else is treated as a
            // local path.
            if (ViewUtils.isContentUri(path)) {
                source =  new UriImageSource(Uri.parse(path));
            } else if (!path.isEmpty() && (path.startsWith("https://") || path.startsWith("http://"))) {
                FeedbackConfig config =
                        ((ConversationApi) SdkRegistry.conversationApi).getConfig();
                source = new UrlImageSource(path, config,
                        ((Core) SdkRegistry.core).container,
                        SdkRegistry.conversationApi);
            }  else {
                source = new BaseImageSource(path);
            }
            final ImageLoaderTask request = new ImageLoaderTask(
                    source, targetWidth, target.isHardwareAccelerated(), target, listener, cache, handler);
            // Registered before submit so a later call for the same view can cancel it.
            pendingRequests.put(target, request);
            try {
                request.future = executor.submit(request);
            } catch (RejectedExecutionException e) {
                // On rejection the task is only logged. The entry stays with a null future, the
                // placeholder remains and the listener is not called.
                AppUtil.logError("Helpshift_DisplyImgTsk", "Rejected execution of image loader task", e);
            }
        }
    }

    /**
     * Load the bitmap local file path and display it in given view.
     *
     * @param path : The path to local file, that contains the bitmap.
     * @param target : The view, where the drawable shall be displayed
     * @param placeholder : A drawable, which will be displayed as a placeholder.
     * @param targetWidth : The width of bitmap after resizing.
     */
    public void displayResized(String path, ImageView target, Drawable placeholder, int targetWidth) {
        // Remove previous request to the same target.
        cancelRequest(target);
        // Display the placeholder image.
        if (placeholder != null) {
            target.setImageDrawable(placeholder);
        }
        if (path == null)  {
            return;
        }
        // Check for bitmap in cache.
        Bitmap bitmap = cache.getBitmap(path);
        // This path never has a listener, so a cache hit only sets the bitmap.
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else {
            // get bitmap and apply it in the background
            ImageSource source = new BitmapFileLoader(path);
            final ImageLoaderTask request = new ImageLoaderTask(
                    source, targetWidth, target.isHardwareAccelerated(), target, null, this.cache, this.handler);
            pendingRequests.put(target, request);
            try {
                request.future = executor.submit(request);
            } catch (RejectedExecutionException e) {
                AppUtil.logError("Helpshift_DisplyImgTsk", "Rejected execution of image loader task", e);
            }
        }
    }

}
