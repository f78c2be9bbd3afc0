/*
 * An ActionCallback bound to a NewsFragment that, when invoked, starts picking a photo and records
 * a CanvasEvent.Opened for the HOME screen. Type 0 goes through the storage-permission launch with
 * both of the fragment's launchers and tags the source CAMERA. Any other type launches the gallery
 * with the intent launcher and tags PHOTO_LIBRARY.
 */
package app.news;

import com.talreza.android.news.ui.NewsFragment;

import app.analytics.event.CanvasEvent;
import app.extensions.FragmentExtensionsKt;
import app.postaction.ActionCallback;

import java.io.Serializable;

public final class PhotoSourceAction implements ActionCallback, Serializable {
    /**
     * Only 0 is special-cased; NewsActionObserver passes 1 for the gallery path.
     */
    public final int type;
    public final NewsFragment fragment;

    public PhotoSourceAction(NewsFragment newsFragment, int i) {
        this.type = i;
        this.fragment = newsFragment;
    }

    @Override
    public final void invoke() {
        switch (this.type) {
            case 0:
                NewsFragment newsFragment = this.fragment;
                int defaultSpanCount = NewsFragment.DEFAULT_SPAN_COUNT;
                FragmentExtensionsKt.launchWithStoragePermission(newsFragment, newsFragment.intentLauncher, newsFragment.stringLauncher);
                // The event is tracked unconditionally once the launch call returns.
                newsFragment.getMetric().trackEvent(new CanvasEvent.Opened(new CanvasEvent.CanvasAction.PhotoAction(CanvasEvent.CanvasAction.PhotoSource.CAMERA), CanvasEvent.Screen.HOME));
                return;
            default:
                NewsFragment newsFragment2 = this.fragment;
                int defaultSpanCount2 = NewsFragment.DEFAULT_SPAN_COUNT;
                FragmentExtensionsKt.launchGallery(newsFragment2, newsFragment2.intentLauncher);
                newsFragment2.getMetric().trackEvent(new CanvasEvent.Opened(new CanvasEvent.CanvasAction.PhotoAction(CanvasEvent.CanvasAction.PhotoSource.PHOTO_LIBRARY), CanvasEvent.Screen.HOME));
                return;
        }
    }
}
