/*
 * Stateless static helpers used across the app. Several of them build on each other.
 * getBooleanOrDefault reads through getBooleanOrNull, which reads through getColumnValue.
 * loadImageInto applies resizeTo750. runIfFeatureAvailableWithDefaults fills in defaults and then
 * calls runIfFeatureAvailable. computeLineBreak scores characters with the small character
 * predicates and ranks its six running costs with computeMinRounded. toRemoteBezierElement and
 * toPointOffset convert between the editor's top-left coordinates and the remote format's centred,
 * y-up coordinates in opposite directions. The only shared state is the per-thread scratch array
 * that isLightColor uses.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.talreza.android.R;
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.model.ProductCategory;
import com.talreza.android.base.navigation.postAction.PostActionType;
import com.talreza.android.editor.api.data.remote.model.twod.RemoteBezierPathElement;
import com.talreza.android.editor.api.model.EditorObject;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.PathCommand;
import com.talreza.android.editor.impl.ui.PostActionProvider;
import com.parse.ParseUser;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import analytics2.AnalyticsHandler;
import app.dialog2.EmptyClickListener;
import app.editor.util.EditorUtilsKt;
import app.features.Destination;
import app.features.Feature;
import app.features.FeatureException;
import app.postaction.ActionCallback;
import catalog.TextResolver;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import graphics.ColorUtils;
import com.bumptech.glide.Glide;
import logging.Logger;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.resources.MaterialAttributes;
import result.Result;
import com.bumptech.glide.signature.ObjectKey;
import user.DesignItem;

public class AppUtils {

    /**
     * A stored 1 maps to true and any other non-null integer maps to false. A SQL NULL, or a read
     * that fails, gives null.
     */
    public static Boolean getBooleanOrNull(Cursor cursor, String key) {
        Integer booleanInt = getColumnValue(cursor, key, Integer.class);
        if (booleanInt == null) {
            return null;
        }
        return booleanInt == 1;
    }

    public static boolean getBooleanOrDefault(Cursor cursor, String key, boolean defaultValue) {
        Boolean value = getBooleanOrNull(cursor, key);
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    /**
     * Only Long, Integer and String are handled; for any other class the method returns null. The
     * numeric branches check isNull first, so a SQL NULL gives null rather than 0.
     */
    public static <T> T getColumnValue(Cursor cursor, String key, Class<T> typeClass) {
        try {

            int columnIndex = cursor.getColumnIndex(key);

            if (typeClass == Long.class) {
                if (!cursor.isNull(columnIndex)) {
                    return typeClass.cast(cursor.getLong(columnIndex));
                }
            } else if (typeClass == Integer.class) {
                if (!cursor.isNull(columnIndex)) {

                    return typeClass.cast(cursor.getInt(columnIndex));
                }
            } else if (typeClass == String.class) {
                return typeClass.cast(cursor.getString(cursor.getColumnIndex(key)));
            }
        } catch (Exception e) {
            Logger.logError("DatabaseUtils", "Error in parse long column : " + key, e);
        }
        return null;
    }

    /**
     * Maps every element in order. If any mapping throws, no partial list is returned: the
     * throwable is logged, reported to the metric and wrapped in Result.Error.
     */
    public static final <T, O> Result<List<O>> mapToResult(AnalyticsHandler metric, List<? extends T> objects, Function1<? super T, ? extends O> mapObject) {
        Result<List<O>> result;
        try {
            Iterable<? extends T> iterable = objects;
            // Presizes the list to the input's size when it is a Collection, and to 10 otherwise.
            Collection<O> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (T item : iterable) {
                O it = mapObject.invoke(item);
                mapped.add(it);
            }
            result = new Result.Success<>((List<O>) mapped);
        } catch (Throwable throwable) {
            EditorUtilsKt.logThrowable(throwable);
            metric.reportError(throwable);
            result = new Result.Error(throwable);
        }
        return result;
    }

    public static final RequestBuilder<Drawable> resizeTo750(RequestBuilder<Drawable> builder) {
        // Caps the decoded image at 750×750 pixels.
        RequestBuilder<Drawable> resize = builder.apply((RequestOptions) new RequestOptions().override(750, 750));
        return resize;
    }

    public static final void showSnackbar(View view, String text) {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until the OK action, which does
        // nothing beyond the default dismiss, is tapped.
        Snackbar.make(view, text, -2).setAction(R.string.ok, EmptyClickListener.INSTANCE).show();
    }

    /**
     * Moves the origin to the centre of the content and flips y upward. For size 100×200, the
     * point (10,20) becomes (10−50, −(20−100)) = (−40, 80). Each point is wrapped as a one-element
     * list of [x, y].
     */
    public static final RemoteBezierPathElement toRemoteBezierElement(PathCommand command, Float3 contentSize) {
        RemoteBezierPathElement remoteBezierPathElement;
        if (command instanceof PathCommand.MoveTo) {
            String type = "moveToPoint";
            List<Float> coordinates = kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(command.getPoint().getX() - (contentSize.getX() / 2.0f)), Float.valueOf(-(command.getPoint().getY() - (contentSize.getY() / 2.0f)))});
            remoteBezierPathElement = new RemoteBezierPathElement.MoveElement(type, kotlin.collections.CollectionsKt.listOf(coordinates));
        } else if (command instanceof PathCommand.LineTo) {
            String lineType = "addLineToPoint";
            List<Float> lineCoordinates = kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(command.getPoint().getX() - (contentSize.getX() / 2.0f)), Float.valueOf(-(command.getPoint().getY() - (contentSize.getY() / 2.0f)))});
            remoteBezierPathElement = new RemoteBezierPathElement.MoveElement(lineType, kotlin.collections.CollectionsKt.listOf(lineCoordinates));
        } else {
            // Only MoveTo and LineTo are handled; any other command type throws.
            throw new NoWhenBranchMatchedException();
        }
        return remoteBezierPathElement;
    }

    public static final DesignItem toUserInfo(ParseUser user) {

        // A missing or non-Boolean emailVerified value counts as false.
        Object obj = user.get("emailVerified");
        Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
        boolean emailVerified = bool == null ? false : bool.booleanValue();
        String objectId = user.getObjectId();
        return new DesignItem(objectId, user.getEmail(), user.getSessionToken(), emailVerified, user.getCreatedAt());
    }

    /**
     * Reverses toRemoteBezierElement using only the first point. With size 100×200, [−40, 80]
     * gives x = −40+50 = 10 and y = −80+100 = 20, and z is always 0.
     */
    public static final Float3 toPointOffset(List<? extends List<? extends Number>> points, Float3 size) {
        float x = ((Number) points.get(0).get(0)).floatValue() + (size.getX() / 2.0f);
        float y = -(((Number) points.get(0).get(1)).floatValue());
        return new Float3(x, y + (size.getY() / 2.0f), 0.0f);
    }

    /**
     * runAction signals that the feature is unavailable by throwing. The block runs only when
     * runAction returns normally; otherwise the block is handed to a post action, which may run it
     * later.
     */
    public static final void runIfFeatureAvailable(PostActionProvider provider, Feature feature, int itemsRequired, Destination source, ActionCallback block) {
        EditorUtilsKt.logMessage("canUseOrShowModal " + feature.getName() + " items " + itemsRequired);
        try {
            provider.runAction(feature, itemsRequired);
            block.invoke();
        } catch (FeatureException.FeatureError error) {
            EditorUtilsKt.logThrowable(error);
            // FeatureError leads to the login post action and records the feature and source in
            // the primary analytics value.
            provider.requestPostAction(block, PostActionType.LOGIN_ACCOUNT);
            EditorUtilsKt.asMutable(provider.getPrimaryAnalytics()).setValue(new PostActionAnalytics(feature.getName().getValue(), source.getValue()));
        } catch (FeatureException.FeatureFailure e) {
            EditorUtilsKt.logThrowable(e);
            // FeatureFailure leads to the subscription post action and records the analytics in
            // the secondary value instead.
            provider.requestPostAction(block, PostActionType.SUBSCRIPTION);
            EditorUtilsKt.asMutable(provider.getSecondaryAnalytics()).setValue(new PostActionAnalytics(feature.getName().getValue(), source.getValue()));
        } catch (FeatureException other) {
            // FeatureException is sealed: FeatureError and FeatureFailure are its only kinds.
            throw new IllegalStateException(other);
        }
    }

    /**
     * Bit 2 of mask replaces itemsRequired with -1, and bit 4 replaces source with EDITOR_2D.
     * Other arguments pass through unchanged.
     */
    public static void runIfFeatureAvailableWithDefaults(PostActionProvider postActionProvider, Feature feature, int itemsRequired, Destination source, ActionCallback actionCallback, int mask) {
        if ((mask & 2) != 0) {
            itemsRequired = -1;
        }
        if ((mask & 4) != 0) {
            source = Destination.EDITOR_2D;
        }
        runIfFeatureAvailable(postActionProvider, feature, itemsRequired, source, actionCallback);
    }

    /**
     * Null is ignored, and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scales the colour's existing alpha instead of replacing it. An existing alpha of 200 with
     * alpha 128 gives 200*128/255 = 100.
     */
    public static int withAlpha(int color, int alpha) {
        int colorAlpha = Color.alpha(color);
        return ColorUtils.setAlphaComponent(color, (colorAlpha * alpha) / 255);
    }

    /**
     * Pages are subList views of the input, not copies. With pageSize 2 and five items the result
     * is [0,1], [2,3], [4]. When pageSize exceeds the size, the whole list is the only page.
     */
    public static <T> List<List<T>> partition(int pageSize, List<T> list) {
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        if (pageSize > size) {
            arrayList.add(list);
        } else {
            int start = 0;
            int end = pageSize;
            while (end <= list.size() && start <= end) {
                List<T> page = list.subList(start, end);
                start += pageSize;
                // The last page is cut short at list.size(). In the five-item example, end goes 2
                // → 4 → 5. start then passes end, which stops the loop.
                end = Math.min(page.size() + end, list.size());
                // Empty views are not added.
                if (page.size() > 0) {
                    arrayList.add(page);
                }
            }
        }
        return arrayList;
    }

    public static float distance(float ax, float ay, float bx, float by) {
        return (float) Math.hypot(bx - ax, by - ay);
    }

    public static boolean hasMatchingRow(SQLiteDatabase db, String table, String whereClause, String[] params) {
        // table and whereClause are pasted into the SQL text; only params are bound, to ?
        // placeholders in whereClause. COUNT(*) returns one row, so the result is true when any
        // row matches.
        long count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table + " WHERE " + whereClause + " LIMIT 1", params);
        return count > 0;
    }

    /**
     * Rounds each of the first six costs up into intDemerits and returns the smallest, starting
     * from minF. minI ends with a 1 at every index that ties that minimum. For costs {2.0, 1.3,
     * 1.5, 3, 4, 2} the rounded values are {2, 2, 2, 3, 4, 2}, the result is 2, and minI is {1, 1,
     * 1, 0, 0, 1}.
     */
    public static int computeMinRounded(float[] demerits, int[] intDemerits, int minF, byte[] minI) {
        Arrays.fill(minI, (byte) 0);
        for (int j = 0; j < 6; j++) {
            intDemerits[j] = (int) Math.ceil(demerits[j]);
            if (minF > intDemerits[j]) {
                // A new, lower minimum clears the marks left by earlier, higher values.
                Arrays.fill(minI, (byte) 0);
                minF = intDemerits[j];
            }
            if (minF == intDemerits[j]) {
                minI[j]++;
            }
        }
        return minF;
    }

    /**
     * The category id is used only for product textures; every other texture resolves with null,
     * and a null category gives a null name.
     */
    public static final String getCategoryName(TextResolver resolver, EditorObject editorObject) {
        ProductCategory category;
        EditorObjectTexture texture = editorObject.getTexture();
        if (texture instanceof EditorObjectTexture.ProductTexture) {
            category = resolver.resolveCategory(((EditorObjectTexture.ProductTexture) texture).getProduct().getCategoryId());
        } else {
            category = resolver.resolveCategory(null);
        }
        if (category != null) {
            return category.getName();
        }
        return null;
    }

    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        // When the attribute does not resolve, the caller's default is returned.
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            defaultColor = typedValue.data;
        }
        return defaultColor;
    }

    public static int getThemeColorForView(View view, int attr) {
        Context thisContext = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        // Throws when the attribute is missing; the view's class name goes into the exception
        // message.
        return MaterialAttributes.resolveOrThrow(thisContext, attr, canonicalName);
    }

    /**
     * Never returns normally.
     */
    public static void throwIllegalCharacter(char c) {
        String hexString = Integer.toHexString(c);
        // Left-pads the hex code to four digits, so 'é' is shown as 0x00e9.
        String hexStr = "0000".substring(0, 4 - hexString.length()) + hexString;
        String msg = "Illegal character: " + c + " (0x" + hexStr + ")";
        throw new IllegalArgumentException(msg);
    }

    /**
     * Treats a colour as light when its relative luminance (the CIE Y value) is above 0.5. Alpha
     * is ignored, except that fully transparent 0 returns false straight away.
     */
    public static boolean isLightColor(int color) {
        if (color == Color.TRANSPARENT) {
            return false;
        }
        // Reuses one three-element array per thread instead of allocating a new one on each call.
        ThreadLocal<double[]> threadLocal = ColorUtils.TEMP_ARRAY;
        double[] tempResult = threadLocal.get();
        if (tempResult == null) {
            tempResult = new double[3];
            threadLocal.set(tempResult);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (tempResult.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel goes through the standard sRGB linearisation before the RGB-to-XYZ matrix
        // is applied.
        double sr = red / 255.0;
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = green / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = blue / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        tempResult[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0;
        tempResult[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0;
        tempResult[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0;
        // Only Y decides the result. White gives 1.0 and is light. Grey 0x808080 linearises to
        // about 0.216 and is not light.
        return tempResult[1] / 100.0 > 0.5;
    }

    public static boolean isNullOrEmpty(CharSequence string) {
        return (string == null || string.length() == 0);
    }

    public static boolean isCarriageOrMarker(char c) {
        return (c == '\r' || c == '*' || c == '>');
    }

    public static float lerp(float a, float b, float alpha) {
        // Not clamped: alpha 0 gives a, alpha 1 gives b, and values outside [0, 1] extrapolate.
        return a * (1.0f - alpha) + b * alpha;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isSafeUpperChar(char c) {
        // Accepts '\r', '*', '>', space, digits and A–Z.
        return isCarriageOrMarker(c) || (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z'));
    }

    public static boolean isLatin1Extended(char c) {
        // True for the code points 128–255.
        return c >= 128 && c <= 255;
    }

    public static boolean isReservedChar(char c) {
        return (c == '\t' || c == ' ' || c == '\"' || c == ',' || c == '/' || c == '{' || c == '}' || c == '(' || c == ')' || c == ':' || c == ';' || c == '<' || c == '=' || c == '>' || c == '?' || c == '@' || c == '[' || c == '\\' || c == ']');
    }

    /**
     * Null or empty input is false. Otherwise the string must contain none of the characters
     * listed in isReservedChar.
     */
    public static boolean isPlainString(String msisdn) {
        if (msisdn == null || msisdn.length() == 0) {
            return false;
        }
        for (int i = 0, len = msisdn.length(); i < len; i++) {
            char c = msisdn.charAt(i);
            if (isReservedChar(c)) {
                return false;
            }
        }
        return true;
    }

    public static int withScaledAlpha(int background, int rgb, float alpha) {
        // Scales rgb's own alpha by the float and then composites the result over background. With
        // an opaque rgb and alpha 0.5, 127.5 rounds to 128.
        int alpha2 = Math.round(alpha * Color.alpha(rgb));
        int _rgb = ColorUtils.setAlphaComponent(rgb, alpha2);
        return ColorUtils.compositeColors(_rgb, background);
    }

    public static final void loadImageInto(AppCompatImageView view, String url) {
        // The launcher icon is shown if loading fails.
        BaseRequestOptions options = Glide.with(view.getContext()).load(url).error(R.drawable.ic_launcher);
        RequestBuilder load = (RequestBuilder) options;
        // The signature is keyed on the URL, so the cached image for one URL is never reused for
        // another.
        RequestBuilder signed = (RequestBuilder) resizeTo750(load).signature(new ObjectKey(url));
        signed.into(view);
    }

    // Looks ahead from position n and returns the index (0-5) of the cheapest of six modes
    public static int computeLineBreak(CharSequence text, int n, int lineIndex) {
        // At or past the end of the text, the current mode is kept.
        if (n >= text.length()) {
            return lineIndex;
        }
        // Every other mode starts with a switching cost. That cost is larger when the current mode
        // is not 0.
        float[] demerits = lineIndex == 0 ? new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f} : new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};

        // The current mode costs nothing to stay in.
        demerits[lineIndex] = 0.0f;

        // Adds each character's cost to all six running totals until a decision is reached or the
        // text ends.
        for (int pos = n; ; pos++) {
            // At the end of the text, mode 0 wins any tie for the lowest rounded cost. After that,
            // a unique minimum picks 5, 4, 2 or 3 in that order, and anything else gives 1.
            if (pos == text.length()) {
                byte[] minIs = new byte[6];
                int[] intDemerits = new int[6];
                final int minF = computeMinRounded(demerits, intDemerits, Integer.MAX_VALUE, minIs);
                int minC = 0;
                for (int j = 0; j < 6; j++) {
                    minC += minIs[j];
                }

                if (intDemerits[0] == minF) {
                    return 0;
                }
                if (minC == 1 && minIs[5] > 0) {
                    return 5;
                }
                if (minC == 1 && minIs[4] > 0) {
                    return 4;
                }
                if (minC == 1 && minIs[2] > 0) {
                    return 2;
                }
                if (minC == 1 && minIs[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char c = text.charAt(pos);
            if (isDigit(c)) {
                // In mode 0 a digit costs half, so "12" totals 1.0. Any other character first
                // rounds the total up and then adds 1, or 2 for code points 128–255, so "1A" gives
                // 0.5 → 1 → 2.
                demerits[0] += 0.5f;
            } else {
                if (isLatin1Extended(c)) {
                    demerits[0] = (float) Math.ceil(demerits[0]);
                    demerits[0] += 2.0f;
                } else {
                    demerits[0] = (float) Math.ceil(demerits[0]);
                    demerits[0] += 1.0f;
                }
            }
            // Mode 1 is cheap for space, digits and A–Z.
            if ((c == ' ') || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
                demerits[1] += 0.6666667f;
            } else {
                if (isLatin1Extended(c)) {
                    demerits[1] += 2.6666667f;
                } else {
                    demerits[1] += 1.3333334f;
                }
            }
            // Mode 2 is cheap for space, digits and a–z.
            if ((c == ' ') || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
                demerits[2] += 0.6666667f;
            } else {
                if (isLatin1Extended(c)) {
                    demerits[2] += 2.6666667f;
                } else {
                    demerits[2] += 1.3333334f;
                }
            }
            // Mode 3 is cheap for the isSafeUpperChar set and much dearer for anything else.
            if (isSafeUpperChar(c)) {
                demerits[3] += 0.6666667f;
            } else {
                if (isLatin1Extended(c)) {
                    demerits[3] += 4.3333335f;
                } else {
                    demerits[3] += 3.3333333f;
                }
            }
            // Mode 4 is cheap for code points 32–94.
            if (c >= 32 && c <= 94) {
                demerits[4] += 0.75f;
            } else {
                if (isLatin1Extended(c)) {
                    demerits[4] += 4.25f;
                } else {
                    demerits[4] += 3.25f;
                }
            }
            // Mode 5 costs exactly 1 per character.
            demerits[5] += 1.0f;

            // Decisions are only taken after at least four characters from n have been scored.
            if (pos - n + 1 >= 4) {

                int[] intDemerits = new int[6];

                byte[] minIs = new byte[6];
                computeMinRounded(demerits, intDemerits, Integer.MAX_VALUE, minIs);

                int minC = 0;
                for (int j = 0; j < 6; j++) {
                    minC += minIs[j];
                }

                // Mode 0 wins only when it is strictly cheaper than all five others.
                if ((intDemerits[0] < intDemerits[5] && intDemerits[0] < intDemerits[1] && intDemerits[0] < intDemerits[2]
                        && intDemerits[0] < intDemerits[3] && intDemerits[0] < intDemerits[4])) {
                    return 0;
                }

                // Mode 5 wins when it beats mode 0, or when none of modes 1–4 shares the minimum.
                if (intDemerits[5] < intDemerits[0]
                        || (minIs[1] + minIs[2] + minIs[3] + minIs[4]) == 0) {
                    return 5;
                }

                if (minC == 1 && minIs[4] > 0) {
                    return 4;
                }
                if (minC == 1 && minIs[2] > 0) {
                    return 2;
                }
                if (minC == 1 && minIs[3] > 0) {
                    return 3;
                }

                // Mode 1 must be cheaper than modes 0, 5, 4 and 2 by more than one. It then still
                // has to beat or tie mode 3.
                if (intDemerits[1] + 1 < intDemerits[0] && intDemerits[1] + 1 < intDemerits[5]
                        && intDemerits[1] + 1 < intDemerits[4] && intDemerits[1] + 1 < intDemerits[2]) {
                    if (intDemerits[1] < intDemerits[3]) {
                        return 1;
                    }
                    if (intDemerits[1] == intDemerits[3]) {
                        // On a tie with mode 3, the scan looks ahead through characters in the
                        // isSafeUpperChar set. Meeting '\r', '*' or '>' first selects mode 3.
                        // Since those characters are also in the set, the marker test has to come
                        // before the break.
                        for (int k = pos + 2; k < text.length(); k++) {
                            char charLess = text.charAt(k);
                            if (isCarriageOrMarker(charLess)) {
                                return 3;
                            }
                            if (!isSafeUpperChar(charLess)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of ? for a SQL IN clause, so 3 gives "?,?,?". Any length below
     * 1 gives null.
     */
    public static String makePlaceholders(int len) {
        if (len < 1) {
            return null;
        } else {
            // 2·len−1 is the exact length of the result.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

}
