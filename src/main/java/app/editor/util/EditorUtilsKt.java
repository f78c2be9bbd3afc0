/*
 * Gathers stateless helpers used around the editor: moving files and saving bitmaps, small
 * geometry math, filling analytics maps, logging, parsing subscription periods, unwrapping Result
 * and LiveData values, and fragment transaction and lookup helpers for a support screen. The class
 * has no fields, and every method works on its arguments, apart from replaceFragmentInternal,
 * which also reads a global animation switch. The analytics putters write fixed string keys into a
 * map the caller owns. Calling several in a row builds one event payload, and a later call
 * overwrites an earlier key, as putProductId and putDesignLayerAnalytics both do for product_id.
 * replaceFragmentAddToBackStack names its back stack entry after the fragment class, which is the
 * kind of name the two pop helpers take.
 */
package app.editor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.helpshift.support.fragments.FaqFlowFragment;
import com.helpshift.support.fragments.SupportFragment;
import com.talreza.android.R;
import com.talreza.android.base.analytics.data.model.objects.DesignLayer;
import com.talreza.android.base.analytics.data.model.objects.LayerSpec;
import com.talreza.android.base.model.CoverProduct;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.model.Product;
import com.talreza.android.base.model.ProductCategory;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;

import app.analytics.event.ProductEvent2;
import app.analytics.event.ToolEvent;
import app.editor2.DrawingStateSource;
import app.subscription.SubscriptionPeriod;
import asset.Asset;
import billing.ProductDetails;
import config.SupportConfig;
import core.NoWhenBranchException;
import core.Unit;
import files.FileOperationException;
import files.SourceMissingException;
import files.TargetExistsException;
import functions.Function0;
import login3.CloseableKt;
import result.Result;
import runtime.Lists;
import streams.Streams;
import text.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class EditorUtilsKt {
    /**
     * Averages in float arithmetic, e.g. 3 and 4 give 3.5; very large inputs can sum to infinity
     * before the halving.
     */
    public static final float average(float first, float second) {
        return (first + second) / 2;
    }

    public static final boolean isLocalUri(Uri uri) {
        return true ^ URLUtil.isNetworkUrl(uri.toString());
    }

    /**
     * Moves {@code file} to {@code target}: regular files are copied and the source deleted,
     * directories are recreated at the target and the source deleted.
     */
    public static final void moveTo(File file, File target) throws IOException {
        // A missing source fails before the target is touched, so this case never deletes an
        // existing destination.
        if (!file.exists()) {
            throw new SourceMissingException(file, null, "The source file doesn't exist.", 2);
        }
        // An existing target is deleted first so the copy starts from nothing; File.delete fails
        // on a non-empty directory, which surfaces here as TargetExistsException.
        if (target.exists() && !target.delete()) {
            throw new TargetExistsException(file, target, "Tried to overwrite the destination, but failed to delete it.");
        }
        if (!file.isDirectory()) {
            // If the missing parent directories cannot be created, opening the output stream below
            // throws FileNotFoundException.
            File parentFile = target.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // Each stream is closed on both paths: on failure closeFinally receives the thrown
            // error before it is rethrown, on success it receives null; the output stream closes
            // before the input stream.
            FileInputStream inputStream = new FileInputStream(file);
            try {
                FileOutputStream outputStream = new FileOutputStream(target);
                try {
                    Streams.copyTo(inputStream, outputStream, 8192);
                } catch (Throwable throwable) {
                    CloseableKt.closeFinally(outputStream, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(outputStream, (Throwable) null);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(inputStream, (Throwable) null);
            // The source is removed only after both streams are closed, so an exception during
            // copying leaves the original file in place.
            file.delete();
            return;
        }
        // mkdirs also returns false when the directory already exists, but any existing target was
        // deleted above, so false here means creation failed.
        if (!target.mkdirs()) {
            throw new FileOperationException(file, target, "Failed to create target directory.");
        }
        file.delete();
    }

    /** Clamps {@code value} into the range [-limit, limit]. */
    public static final float clampSymmetric(float value, float limit) {
        // A negative limit makes the range empty: with limit -2, -limit is 2, which exceeds -2, so
        // it throws. Otherwise, with limit 5, 7 becomes 5, -7 becomes -5 and 3 stays 3.
        if ((-limit) > limit) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + limit + " is less than minimum " + (-limit) + '.');
        } else if (value < (-limit)) {
            return -limit;
        } else {
            if (value > limit) {
                return limit;
            }
            return value;
        }
    }

    public static final void putAssetType(Map<String, String> map, String str) {
        map.put("asset_type", str);
    }

    /**
     * Writes layer type, cutout flag and dimension, then the four product keys from the texture;
     * when texture is null all four are written as null values, so the map must accept null.
     */
    public static final void putDesignLayerAnalytics(Map<String, String> map, DesignLayer designLayer) {
        map.put("designlayer_type", designLayer.designLayerType.getValue());
        map.put("is_cutout", String.valueOf(designLayer.cutout));
        putAssetType(map, designLayer.dimension.getValue());
        String str = null;
        map.put("product_id", designLayer.texture != null ? designLayer.texture.id : null);
        map.put("product_name", designLayer.texture != null ? designLayer.texture.name : null);
        map.put("product_category_id", designLayer.texture != null ? designLayer.texture.categoryId : null);
        if (designLayer.texture != null) {
            str = designLayer.texture.categoryName;
        }
        map.put("product_category_name", str);
    }

    public static final void putFeature(Map<String, String> map, String str) {
        // Null becomes an empty string so the key always carries a non-null value; putSource below
        // follows the same rule.
        if (str == null) {
            str = "";
        }
        map.put("feature", str);
    }

    public static final void putProductAnalytics(Map<String, String> map, ProductDetails productDetails) {
        map.put("product_id", productDetails.productId);
        map.put("price", String.valueOf(productDetails.price));
        map.put("currency", productDetails.currency);
    }

    public static final void putProductCategoryId(Map<String, String> map, String str) {
        map.put("product_category_id", str);
    }

    public static final void putProductCategoryName(Map<String, String> map, String str) {
        map.put("product_category_name", str);
    }

    public static final void putProductId(Map<String, String> map, String str) {
        map.put("product_id", str);
    }

    public static final void putSource(Map<String, String> map, String str) {
        if (str == null) {
            str = "";
        }
        map.put("source", str);
    }

    public static final void putToolAnalytics(Map<String, String> map, ToolEvent toolEvent) {
        map.put("tool", toolEvent.getAction().getName());
        map.put("editor_type", toolEvent.getDimension().getValue());
    }

    public static final void putType(Map<String, String> map, String str) {
        map.put("type", str);
    }

    public static final int selectInt(boolean condition, int ifTrue, int ifFalse) {
        return condition ? ifTrue : ifFalse;
    }

    /**
     * The body runs when a given dimension is strictly greater than the view's minimum scale size;
     * with both given, either one exceeding it is enough. With a minimum of 10, width 12 and
     * height 5 run the body, while width 10 alone does not, because equality fails the check. A
     * failed check only logs a debug line.
     */
    public static final void withMinimumSize(Editor2DView editor2DView, Float width, Float height, Function0<Unit> body) {
        if (width != null && height != null) {
            if (width.floatValue() > editor2DView.getMinSizeToScale$impl_release() || height.floatValue() > editor2DView.getMinSizeToScale$impl_release()) {
                body.invoke();
                return;
            } else {
                logDebug(editor2DView, "Exceeded minimum size " + editor2DView.getMinSizeToScale$impl_release() + " to scale with width " + width + " height " + height);
                return;
            }
        }
        if (width != null) {
            if (width.floatValue() > editor2DView.getMinSizeToScale$impl_release()) {
                body.invoke();
                return;
            } else {
                logDebug(editor2DView, "Exceeded minimum size " + editor2DView.getMinSizeToScale$impl_release() + " to scale with width " + width);
                return;
            }
        }
        if (height != null) {
            if (height.floatValue() > editor2DView.getMinSizeToScale$impl_release()) {
                body.invoke();
            } else {
                logDebug(editor2DView, "Exceeded minimum size " + editor2DView.getMinSizeToScale$impl_release() + " to scale with height " + height);
            }
        } else {
            // Reached only when both dimensions are null; the body is skipped.
            logInfo("Width and Height of layer can't be null");
        }
    }

    /**
     * Tags the log with the caller's simple class name, so passing this groups logs per class;
     * anonymous classes have an empty simple name.
     */
    public static final void logDebug(Object obj, String str) {
        Log.d(obj.getClass().getSimpleName(), str);
    }

    public static final void logError(Object obj, String str, Throwable throwable) {
        Log.e(obj.getClass().getSimpleName(), str, throwable);
    }

    public static final void logInfo(String str) {
        Log.i("AppTAG", str);
    }

    public static final void logThrowable(Throwable throwable) {
        // Logs at warning level with the full stack trace folded into the message text rather than
        // passed as a separate throwable.
        Log.w("AppTAG", throwable.getClass().getName() + ": " + Log.getStackTraceString(throwable));
    }

    /**
     * Compares case-insensitively against each known period's value in the order weekly, monthly,
     * yearly and returns the first match, so casing differences still match; anything unmatched
     * yields UNKNOWN.
     */
    public static final SubscriptionPeriod parsePeriod(String str) {
        SubscriptionPeriod subscriptionPeriod = SubscriptionPeriod.WEEKLY;
        if (Strings.equals(str, subscriptionPeriod.getValue(), true)) {
            return subscriptionPeriod;
        }
        SubscriptionPeriod subscriptionPeriod2 = SubscriptionPeriod.MONTHLY;
        if (Strings.equals(str, subscriptionPeriod2.getValue(), true)) {
            return subscriptionPeriod2;
        }
        SubscriptionPeriod subscriptionPeriod3 = SubscriptionPeriod.YEARLY;
        if (Strings.equals(str, subscriptionPeriod3.getValue(), true)) {
            return subscriptionPeriod3;
        }
        return SubscriptionPeriod.UNKNOWN;
    }

    /**
     * Runs the callback matching the current drawing state. Bits 1, 2, 4 and 8 of
     * {@code defaults} clear the matching callback before dispatching.
     */
    public static void dispatchEditorAction(DrawingStateSource drawingStateSource, Function0 onMovingCamera, Function0 onDrawingPath, Function0 onTransformingContent, Function0 otherwise, int defaults) {
        // Each set bit nulls one callback so that state's branch does nothing; e.g. defaults 5
        // sets bits 1 and 4, clearing onMovingCamera and onTransformingContent.
        if ((defaults & 1) != 0) {
            onMovingCamera = null;
        }
        if ((defaults & 2) != 0) {
            onDrawingPath = null;
        }
        if ((defaults & 4) != 0) {
            onTransformingContent = null;
        }
        if ((defaults & 8) != 0) {
            otherwise = null;
        }
        // States are checked in a fixed priority: moving camera, then drawing path, then
        // transforming content. Only the first true state is handled, so with the camera moving
        // and a path being drawn only onMovingCamera runs, and if that callback was cleared
        // nothing runs.
        if (drawingStateSource.getMovingCamera()) {
            if (onMovingCamera != null) {
                onMovingCamera.invoke();
            }
        } else if (drawingStateSource.getDrawingPath()) {
            if (onDrawingPath != null) {
                onDrawingPath.invoke();
            }
        } else if (drawingStateSource.getTransformingContent()) {
            if (onTransformingContent != null) {
                onTransformingContent.invoke();
            }
        } else if (otherwise != null) {
            otherwise.invoke();
        }
    }

    public static final LayerSpec toProductCategoryObject(ProductCategory productCategory) {
        return new LayerSpec(LayerSpec.LayerType.PRODUCT, productCategory.getId(), productCategory.getName());
    }

    /**
     * The Asset carries the product's id, name and category plus the caller's string. ImageProduct
     * maps to a PRODUCT item and CoverProduct to a TEXTURE item, both as 2D assets; any other
     * Product subtype throws NoWhenBranchException.
     */
    public static final ProductEvent2.ProductRef buildProductLayerInfo(Product product, String str) {
        Asset asset = new Asset(product.getId(), product.getName(), product.getCategoryId(), str);
        if (product instanceof ImageProduct) {
            return new ProductEvent2.ProductRef(ProductEvent2.ItemType.PRODUCT, ProductEvent2.AssetType.PRODUCT_2D, asset);
        }
        if (product instanceof CoverProduct) {
            return new ProductEvent2.ProductRef(ProductEvent2.ItemType.TEXTURE, ProductEvent2.AssetType.PRODUCT_2D, asset);
        }
        throw new NoWhenBranchException();
    }

    /**
     * Opening the stream throws FileNotFoundException if the file cannot be created; the stream is
     * closed whether or not compress throws.
     */
    public static final void compressBitmapToFile(File file, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) throws FileNotFoundException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } catch (Throwable throwable) {
            CloseableKt.closeFinally(fileOutputStream, throwable);
            throw throwable;
        }
        CloseableKt.closeFinally(fileOutputStream, (Throwable) null);
    }

    public static final float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow when squaring the deltas; e.g. (0,0) to (3,4) gives 5, and
        // swapping the points gives the same result.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static final <T> MutableLiveData<T> asMutableLiveData(LiveData<T> liveData) {
        // An unchecked cast: a LiveData that is not actually a MutableLiveData throws
        // ClassCastException here.
        return (MutableLiveData) liveData;
    }

    public static final Uri getTextureUri(EditorObjectTexture editorObjectTexture) {
        // A UriTexture returns its stored Uri, a ProductTexture parses its product's image URL on
        // every call, and any other subtype throws NoWhenBranchException.
        if (editorObjectTexture instanceof EditorObjectTexture.UriTexture) {
            return ((EditorObjectTexture.UriTexture) editorObjectTexture).getUri();
        }
        if (editorObjectTexture instanceof EditorObjectTexture.ProductTexture) {
            Uri uri = Uri.parse(((EditorObjectTexture.ProductTexture) editorObjectTexture).getProduct().getImageUrl());
            return uri;
        }
        throw new NoWhenBranchException();
    }

    /**
     * Stops at the first non-null element; an empty or all-null argument list returns false.
     */
    public static final <T> boolean anyNotNull(T... values) {
        boolean found;
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                found = false;
                break;
            } else if (values[index] != null) {
                found = true;
                break;
            } else {
                index++;
            }
        }
        if (found) {
            return true;
        }
        return false;
    }

    public static final <T> List<T> copyList(List<? extends T> list) {
        return Lists.asList(list);
    }

    public static final <T> Throwable getErrorOrNull(Result<? extends T> result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).error;
        }
        return null;
    }

    public static final <T> T getSuccessOrNull(Result<? extends T> result) {
        // Returns null both for a failure and for a Success holding null, since hasValue rejects
        // both, so callers cannot tell these cases apart from the return value.
        if (hasValue(result)) {
            return (T) ((Result.Success) result).value;
        }
        return null;
    }

    public static final boolean hasValue(Result<?> result) {
        return (result instanceof Result.Success) && ((Result.Success) result).value != null;
    }

    public static void popBackStackCommit(FragmentManager fragmentManager, String str) {
        // Builds a PopBackStackState for the entry named str with id -1 and flags 1, which is
        // FragmentManager's inclusive flag, so the named entry is popped together with every entry
        // above it.
        fragmentManager.y(fragmentManager.new PopBackStackState(str, -1, 1), false);
    }

    public static void popBackStackInclusive(FragmentManager fragmentManager, String str) {
        // Uses the same name, id and flags as popBackStackCommit, but through
        // popBackStackImmediate; the boolean it returns is ignored.
        fragmentManager.popBackStackImmediate(str, -1, 1);
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String str, boolean executePending) {
        // A null back stack name means the replacement is not recorded on the back stack, so going
        // back does not restore the previous fragment.
        replaceFragmentInternal(fragmentManager, containerViewId, fragment, str, (String) null, executePending, false);
    }

    public static void replaceFragmentAddToBackStack(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String str, boolean executePending) {
        // Uses the fragment's class name as the back stack entry name, so an inclusive pop by that
        // class name later removes this entry and all entries above it.
        replaceFragmentInternal(fragmentManager, containerViewId, fragment, str, fragment.getClass().getName(), executePending, false);
    }

    public static void replaceFragmentInternal(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String str, String backStackName, boolean executePending, boolean skipAnimation) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // The fragment already in the container decides the animation: when the container is empty
        // or skipAnimation is set, all four animations are zero, so the first fragment appears
        // without sliding.
        Fragment current = fragmentManager.findFragmentById(containerViewId);
        // When the global disableAnimations option is on, no custom animations are set at all.
        if (!SupportConfig.Holder.INSTANCE.options.disableAnimations) {
            if (current == null || skipAnimation) {
                transaction.setCustomAnimations(0, 0, 0, 0);
            } else {
                // Enter slides in from the right and exit slides out to the left; the pop pair
                // reverses this when going back.
                transaction.setCustomAnimations(R.anim.hs__slide_in_from_right, R.anim.hs__slide_out_to_left, R.anim.hs__slide_in_from_left, R.anim.hs__slide_out_to_right);
            }
        }
        // The zero check comes after the animation setup, but the exception is thrown before any
        // operation is added, so nothing is committed for a zero id.
        if (containerViewId != 0) {
            // Operation code 2 is FragmentTransaction's replace: fragments in the container are
            // removed and this one is added under tag str.
            transaction.doAddOp(containerViewId, fragment, str, 2);
            if (!TextUtils.isEmpty(backStackName)) {
                transaction.addToBackStack(backStackName);
            }
            transaction.l();
            if (executePending) {
                fragmentManager.A(true);
                fragmentManager.H();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Must use non-zero containerViewId");
    }

    public static SupportFragment findSupportFragment(Fragment fragment) {
        if (fragment instanceof SupportFragment) {
            // Returns the fragment itself when it already is a SupportFragment; otherwise it
            // follows J recursively and returns null once J is null before any SupportFragment is
            // found.
            return (SupportFragment) fragment;
        }
        Fragment parent = fragment.J;
        if (parent == null) {
            return null;
        }
        if (parent instanceof SupportFragment) {
            return (SupportFragment) parent;
        }
        return findSupportFragment(parent);
    }

    /**
     * Returns the first match in list order; isInstance also accepts subclasses of fragmentClass.
     */
    public static <T extends Fragment> T findFragmentOfType(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment next : fragments) {
                if (fragmentClass.isInstance(next)) {
                    return (T) next;
                }
            }
        }
        return null;
    }

    public static FaqFlowFragment findFaqFlowFragment(FragmentManager fragmentManager) {
        if (fragmentManager.getFragments() == null) {
            return null;
        }
        // Scans from the end of the list, so the most recently added FaqFlowFragment is returned
        // when there are several.
        for (int size = fragmentManager.getFragments().size() - 1; size >= 0; size--) {
            Fragment fragment = fragmentManager.getFragments().get(size);
            if (fragment != null && (fragment instanceof FaqFlowFragment)) {
                return (FaqFlowFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Treats the last fragment in the manager's list as the top one; a null or empty list gives
     * null.
     */
    public static Fragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() <= 0) {
            return null;
        }
        return fragments.get(fragments.size() - 1);
    }

    public static boolean isNotNullOrEmpty(List list) {
        return !isNullOrEmpty(list);
    }

    /**
     * Null and empty are treated alike, so isNotNullOrEmpty is true only for a list with at least
     * one element.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
