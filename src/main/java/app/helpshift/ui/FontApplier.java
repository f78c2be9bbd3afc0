/*
 * Loads one custom typeface from the app assets at fontPath and applies it to a single TextView or
 * to every TextView in a view tree. Loading happens lazily on first use. Once an attempt has been
 * made it is not repeated, even if it failed, so a bad path logs one error and later calls leave
 * fonts unchanged. applyToView does not walk the tree right away; it hands the walk to a global
 * layout listener that holds only a weak reference to the root view.
 */
package app.helpshift.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.helpshift.util.a_2;

import java.lang.ref.WeakReference;

import app.support2.AppUtil;

/**
 * Applies a custom typeface, loaded once from the asset at {@code fontPath}, to TextViews
 * and to whole view hierarchies.
 */
public final class FontApplier {
    public static String fontPath = null;

    public static CustomTypefaceSpan typefaceSpan;
    public static Typeface typeface;
    /**
     * Set after the first load attempt whether or not it succeeded, which blocks any retry.
     */
    public static boolean loadAttempted;

    public static void applyToView(View view) {
        loadTypeface(view.getContext());

        if (typeface == null) {
            return;
        }

        // ViewTreeObserver#OnGlobalLayoutListener is called after all child views are guaranteed to
        // be inflated, meaning this will be run on the whole view hierarchy.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new FontLayoutListener(view));
    }

    public static void applyToTextView(TextView textView) {
        loadTypeface(textView.getContext());

        if (typeface == null) {
            return;
        }
        textView.setTypeface(typeface);
    }

    /**
     * Walks the tree depth-first; views that are neither a TextView nor a ViewGroup are skipped.
     */
    public static void applyToViewTree(View view) {
        if (view instanceof TextView) {
            FontApplier.applyToTextView((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyToViewTree(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Built lazily and then cached; this returns null while no typeface has loaded.
     */
    public static CustomTypefaceSpan getTypefaceSpan() {
        if (typeface != null && typefaceSpan == null) {
            typefaceSpan = new CustomTypefaceSpan(typeface);
        }
        return typefaceSpan;
    }

    public static void loadTypeface(Context context) {
        if (a_2.d(fontPath) && typeface == null && !loadAttempted) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                String msg = "Typeface initialisation failed. Using default typeface. " + e.getMessage();
                AppUtil.logError("HS_FontApplier", msg);
            } finally {
                loadAttempted = true;
            }
        }
    }

    public static class FontLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final WeakReference<View> viewRef;

        public FontLayoutListener(View view) {
            // The weak reference lets the root view be collected. The listener stays registered,
            // so the tree is walked again on each later layout pass.
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onGlobalLayout() {
            View view = viewRef.get();

            if (view == null) {
                return;
            }

            applyToViewTree(view);
        }
    }
}
