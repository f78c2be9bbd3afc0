/*
 * Image source that decodes a local file with default options and returns null for paths that
 * Analytics.isValidPath rejects.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.editor.util.Analytics;

import app.imagesource.BaseImageSource;

public class BitmapFileLoader extends BaseImageSource {

    public BitmapFileLoader(String path) {
        super(path);
    }

    @Override
    public Bitmap loadBitmap(String path, int targetWidth) {
        if (! Analytics.isValidPath(path)) return null;
        return BitmapFactory.decodeFile(path, new BitmapFactory.Options());
    }
}
