/*
 * Resizes a MediaView to a 16:9 box after each layout pass. It writes the result into the view's
 * layout params. It changes the height or the width depending on the view's current shape.
 */
package app.layout.widgets;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.urbanairship.android.layout.view.MediaView;

public final class MediaAspectRatioListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MediaView writer;

    // Keeps the media view at a 16:9 aspect ratio.
    @Override
    public final void onGlobalLayout() {
        MediaView view = this.writer;
        int size = MediaView.f;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Height -2 is WRAP_CONTENT, so it is derived from the width: a width of 1600 gives
        // round(1600 / 16 * 9) = 900.
        if (params.height == -2) {
            params.height = Math.round((float) view.getWidth() / 16.0F * 9.0F);
        } else if ((float) 16 / 9.0F >= (float) view.getWidth() / (float) view.getHeight()) {
            params.height = Math.round((float) view.getWidth() / ((float) 16 / 9.0F));
        } else {
            // The view is wider than 16:9, so the width is derived from the height: 800x300 gives
            // round(300 * 1.777…) = 533. A non-positive result falls back to -1 (MATCH_PARENT).
            size = Math.round((float) view.getHeight() * ((float) 16 / 9.0F));
            if (size > 0) {
                params.width = size;
            } else {
                params.width = -1;
            }
        }

        view.setLayoutParams(params);
    }

    public MediaAspectRatioListener(MediaView writer, int aspectWidth, int aspectHeight) {
        this.writer = writer;
    }
}
