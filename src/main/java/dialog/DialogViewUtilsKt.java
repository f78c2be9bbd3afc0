/*
 * Helpers for building dialogs and related views. They resolve theme colors and fonts with
 * fallbacks, register show and dismiss listeners on an AppDialog, and fill missing input hints
 * from parent views. Others format object descriptions, check arguments, wrap Wrapper objects by
 * serializability, and map a zero-based index to its one-based value. addShowListener depends on
 * invokeListeners, which runs the dialog's stored listeners in list order.
 */
package dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import callbacks.DialogShowListener;

import content.ContextCompat;

import engine.PlainWrapper;
import engine.SerializableWrapper;
import engine.Wrapper;

import functions.Function0;
import functions.Function1;

import app.dialog.AppDialog;

import res.ResourcesCompat;

import runtime.Intrinsics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import core.Unit;

public class DialogViewUtilsKt {

    // Append description of the object "o" to the StringBuilder
    public static void appendObjectInfo(Object o, StringBuilder sbuf) {
        if (o == null) {
            sbuf.append("null");
        } else {
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot instead. The output is the name, '{' and the hex identity hash, with nothing
            // after the hash.
            String className = o.getClass().getSimpleName();
            if (className.length() <= 0)  {
                className = o.getClass().getName();
                int dotIndex = className.lastIndexOf('.');
                if (dotIndex > 0) {
                    className = className.substring(dotIndex + 1);
                }
            }
            sbuf.append(className);
            sbuf.append('{');
            sbuf.append(Integer.toHexString(System.identityHashCode(o)));
        }
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
    public static final int getColorOrDefault(TypedArray $this$getColorOrDefault, int index, Function0<Integer> fallback) {
        // A color of 0 counts as absent, so an attribute resolving to fully transparent also takes
        // the fallback.
        int color = $this$getColorOrDefault.getColor(index, 0);
        return color == 0 ? ((Number)fallback.invoke()).intValue() : color;
    }

    public static final Typeface getFontOrDefault(TypedArray $this$getFontOrDefault, Context context, int index, Function0<? extends Typeface> fallback) {
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        int resourceId = $this$getFontOrDefault.getResourceId(index, 0);
        Typeface typeface;
        // A resource id of 0 means the attribute is unset. A font that fails to load also falls
        // back, so the fallback's result is what gets returned.
        if (resourceId == 0) {
            typeface = fallback.invoke();
        } else {
            typeface = ResourcesCompat.getFont(context, resourceId);
            if (typeface == null) {
                typeface = fallback.invoke();
            }
        }
        return typeface;
    }

    public static final void invokeListeners(List<Function1<AppDialog, Unit>> $this$invokeListeners, AppDialog dialog) {
        Intrinsics.checkParameterIsNotNull($this$invokeListeners, "<this>");
        Iterator iterator = $this$invokeListeners.iterator();
        while (iterator.hasNext()) {
            Function1 listener = (Function1)iterator.next();
            listener.invoke(dialog);
        }
    }

    // Fills in a missing hint from the nearest parent that provides one
    public static InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info, View view) {
        if (connection != null && info.hintText == null) {
            // Climbs ancestors only while they are Views, and the first WithHint ancestor supplies
            // the hint. Without a connection, or when a hint is already set, nothing changes.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return connection;
                }
            }
            return connection;
        }
        return connection;
    }

    public static final AppDialog addDismissListener(AppDialog $this$addDismissListener, Function1<? super AppDialog, Unit> listener) {
        $this$addDismissListener.dismissListeners.add(listener);
        return $this$addDismissListener;
    }

    public static final AppDialog addShowListener(AppDialog $this$addShowListener, Function1<? super AppDialog, Unit> listener) {
        $this$addShowListener.showListeners.add(listener);
        // If the dialog is already showing, every stored show listener runs at once, including
        // ones added earlier, not just the new one.
        if ($this$addShowListener.isShowing()) {
            invokeListeners($this$addShowListener.showListeners, $this$addShowListener);
        }
        // The OnShowListener is replaced on each call with a new DialogShowListener for this
        // dialog.
        $this$addShowListener.setOnShowListener(new DialogShowListener($this$addShowListener));
        return $this$addShowListener;
    }

    public static int getThemeColor(AppDialog dialog, Integer themeInt, Integer fallbackColorThemeInt, Function0 fallbackColor, int n2) {
        int color;
        // Bit 2 clears fallbackColorThemeInt and bit 4 clears fallbackColor, restoring their
        // defaults.
        if ((n2 & 0x2) != 0) {
            fallbackColorThemeInt = null;
        }
        if ((n2 & 0x4) != 0) {
            fallbackColor = null;
        }
        Intrinsics.checkParameterIsNotNull(dialog, "<this>");


        Context context = dialog.context;
        Intrinsics.checkParameterIsNotNull(context, "context");

        // A fallback theme attribute is read from the theme, and fallbackColor is used when it
        // resolves to 0. The TypedArray is recycled in finally, even if the fallback throws.
        if (fallbackColorThemeInt != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{fallbackColorThemeInt});
            try {
                color = typedArray.getColor(0, 0);
                if (color == 0 && fallbackColor != null) {
                    color = ((Number)fallbackColor.invoke()).intValue();
                }
            }
            finally {
                typedArray.recycle();
            }
        } else {
            Object lock = ContextCompat.lock;
            // Without a fallback attribute, themeInt is resolved through
            // ContextCompat.ColorResolver, with null passed as 0.
            color = ContextCompat.ColorResolver.getColor(context, themeInt != null ? themeInt : 0);
        }
        return color;
    }

    public static <T> Wrapper<T> wrapSerializable(Wrapper<T>
                                                             wrapper) {
        // Already-wrapped values are returned as is, so wrapping never nests. Otherwise a
        // Serializable wrapper gets SerializableWrapper and anything else gets PlainWrapper.
        if (wrapper instanceof PlainWrapper ||
                wrapper instanceof SerializableWrapper) {
            return wrapper;
        }
        if (wrapper instanceof Serializable) {
            return new SerializableWrapper<>(wrapper);
        }
        return new PlainWrapper(wrapper);
    }

    // Maps a zero-based index to its one-based value, or 1 when no value matches
    public static int findIndexValue(int selectedRangeIdValue) {
        int[] values = {1, 2, 3, 4, 5, 6};
        // Inputs 0 to 5 return input plus 1, so 3 gives 4. Anything else, such as -1 or 7, gives
        // 1.
        for (int i2 = 0; i2 < 6; i2++) {
            int value = values[i2];
            if (value - 1 == selectedRangeIdValue) {
                return value;
            }
        }
        return 1;
    }

}
