/*
 * Static helpers for dialogs and for a small value engine. They convert between Calendar and
 * YearMonth, check a runtime permission together with its app op, and build or refresh a plain
 * list inside an AppDialog. They also turn EntityMessage trees and plain Java objects (strings,
 * numbers, booleans, maps, lists) into engine Value objects, and dispatch named function calls
 * against a Scope. Each method stands alone; setListItems relies on getAdapter to decide whether
 * to create a list or update the existing one.
 */
package dialog;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppOpsApi23;
import app.AppOpsApi29;

import collections.ArrayUtils;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.google.android.gms.internal.measurement.ArrayValue;
import com.google.android.gms.internal.measurement.EntityMessage;
import com.talreza.android.R;

import date.YearMonth;

import engine.BooleanValue;
import engine.FunctionValue;
import engine.MessageContent;
import engine.MessageContext;
import engine.PaintProvider;
import engine.PropertyMap;
import engine.Scope;
import engine.Value;

import evaluation.EvaluationContext;

import functions.Function3;

import list.DividerInvalidator;
import list.PlainListAdapter;

import app.dialog.AppDialog;

import runtime.Intrinsics;

import util.ObjectUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DialogUtilsKt {
    /**
     * Returns a Calendar set to the year and month of a [YearMonth] and to the given [dayOfMonth].
     */
    public static final Calendar toCalendar(YearMonth $this$toCalendar, int dayOfMonth) {
        Intrinsics.checkNotNullParameter($this$toCalendar, "$this$asCalendar");
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is copied
        // unchanged, so it follows Calendar's zero-based convention, matching what snapshotMonth
        // reads back.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(calendar, "this");
        int $this$year$iv = $this$toCalendar.year;
        Intrinsics.checkNotNullParameter(calendar, "$this$year");
        calendar.set(1, $this$year$iv);
        int $this$month$iv = $this$toCalendar.month;
        Intrinsics.checkNotNullParameter(calendar, "$this$month");
        calendar.set(2, $this$month$iv);
        Intrinsics.checkNotNullParameter(calendar, "$this$dayOfMonth");
        calendar.set(5, dayOfMonth);
        return calendar;
    }

    /**
     * Returns 0 if the permission and its app op are granted, -1 if the permission is denied
     * and -2 if the app op is denied.
     */
    public static int checkPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Context.checkPermission returns -1 (PERMISSION_DENIED) or 0 (PERMISSION_GRANTED), so
        // this method returns -1 unchanged on denial.
        int checkResult = context.checkPermission(permission, pid, uid);
        int result = -1;
        if (checkResult != -1) {
            String op = AppOpsApi23.permissionToOp(permission);
            // A permission with no matching app op is judged on the plain check alone and falls
            // through to result 0.
            if (op != null) {
                // Without a package name, the first package registered for the uid is used; if the
                // uid has no packages, -1 is returned.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                int ownUid = android.os.Process.myUid();
                String ownPackageName = context.getPackageName();
                int mode;
                // When the uid and package are this app's own, API 29+ checks the op twice: first
                // for the Binder calling uid, then for this uid under the context's op package
                // name. Both checks must report mode 0 (allowed).
                if (ownUid == uid && ObjectUtils.equals(ownPackageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = AppOpsApi29.getSystemService(context);
                        mode = AppOpsApi29.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = AppOpsApi29.checkOpNoThrow(manager, op, uid, AppOpsApi29.getOpPackageName(context));
                        }
                    } else {
                        mode = AppOpsApi23.noteProxyOpNoThrow(
                                AppOpsApi23.getSystemService(context, AppOpsManager.class), op, packageName);
                    }
                } else {
                    mode = AppOpsApi23.noteProxyOpNoThrow(
                            AppOpsApi23.getSystemService(context, AppOpsManager.class), op, packageName);
                }
                // Any app-op mode other than 0 maps to -2, even when the permission itself was
                // granted.
                if (mode != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    public static final RecyclerView.Adapter<?> getAdapter(AppDialog $this$adapter) {
        // Yields null when the content layout has no RecyclerView yet, which is the signal that no
        // list has been built.
        RecyclerView dialogRecyclerView = $this$adapter.view.getContentLayout().getRecyclerView();
        return dialogRecyclerView == null ? null : dialogRecyclerView.getAdapter();
    }


    /* function setListItems
     * Sets the list items to display, from a string array resource or a literal list.
     * If the dialog already shows a plain list, its items and callback are replaced instead.
     * @param num The resource ID of a string array to display to the user.
     * @param list The literal list of items to display to the user.
     * @param selection A callback that is invoked when a selection is made.
     * @param n Bits marking the arguments that take their default values.*/

    public static AppDialog setListItems(AppDialog $this$listItems, Integer num, List list, int[] disabledIndices, boolean dividersEnabled,  Function3 selection, int n) {
        // Bits of n reset arguments to their defaults: 1 clears num, 2 clears list, 8 forces
        // dividers on, and 0x10 drops the selection callback. For example, n = 0x19 with a literal
        // list shows that list with dividers and no callback.
        if ((n & 1) != 0) {
            num = null;
        }
        if ((n & 2) != 0) {
            list = null;
        }
        boolean bl = (n & 8) != 0 ? true : dividersEnabled;
        Function3 q = (n & 0x10) != 0 ? null : selection;
        if (num == null && list == null) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("listItems", ": You must specify a resource ID or literal value"));
        }
        List values;
        // A literal list takes priority over a resource ID when both are given.
        if (list == null) {
            Context context = $this$listItems.context;
            String[] stringArray;
            if (num != null) {
                stringArray = context.getResources().getStringArray(num);
            } else {
                stringArray = new String[0];
            }
            values = ArrayUtils.toList(stringArray);
        } else {
            values = list;
        }

        // An existing adapter means a list was already built, so its items are replaced in place
        // instead of inflating a second view.
        if (getAdapter($this$listItems) != null) {
            Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
            if (num == null && list == null) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("updateListItems",
                        ": You must specify a resource ID or literal value"));
            }
            // The list is resolved again here because only the local list, not values, is handed
            // to the existing adapter.
            if (list == null) {
                Context context = $this$listItems.context;
                String[] stringArray;
                if (num != null) {
                    stringArray = context.getResources().getStringArray(num);
                } else {
                    stringArray = new String[0];
                }
                list = ArrayUtils.toList(stringArray);
            }
            RecyclerView.Adapter adapter = getAdapter($this$listItems);
            // Only a PlainListAdapter can take new items; any other adapter type throws.
            if (!(adapter instanceof PlainListAdapter)) {
                throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.");
            }
            PlainListAdapter listAdapter = (PlainListAdapter) adapter;
            listAdapter.items = list;
            // A null callback keeps the adapter's current selection handler rather than clearing
            // it.
            if (q != null) {
                listAdapter.selection = q;
            }
            listAdapter.notifyDataSetChanged();
        } else {
            PlainListAdapter cAdapter = new PlainListAdapter($this$listItems, values, disabledIndices, bl, q);
            DialogContentLayout contentLayout = $this$listItems.view.getContentLayout();
            // The RecyclerView is inflated and attached only once per content layout. Later calls
            // reuse it, along with its divider invalidator and linear layout manager.
            if (contentLayout.recyclerView == null) {
                DialogRecyclerView view = (DialogRecyclerView) ViewUtils.inflate(contentLayout,
                        R.layout.md_dialog_stub_recyclerview, null, 2);
                view.invalidateDividersDelegate = new DividerInvalidator($this$listItems);
                view.setLayoutManager(new LinearLayoutManager($this$listItems.context));
                contentLayout.recyclerView = view;
                contentLayout.addView(view);
            }
            RecyclerView recyclerView = contentLayout.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(cAdapter);
            }
        }
        return $this$listItems;
    }

    /** Takes a snapshot of the month values and year values from a Calendar instance */
    public static final YearMonth snapshotMonth(Calendar $this$snapshotMonth) {
        Intrinsics.checkNotNullParameter($this$snapshotMonth, "$this$snapshotMonth");
        Calendar $this$month = $this$snapshotMonth;
        Intrinsics.checkNotNullParameter($this$month, "$this$month");
        // Calendar field 2 is MONTH (zero-based) and 1 is YEAR. YearMonth takes the month first,
        // then the year.
        int month = $this$month.get(2);
        Intrinsics.checkNotNullParameter($this$month, "$this$year");
        return new YearMonth(month, $this$month.get(1));
    }

    public static Value convertEntity(EntityMessage entity) {
        // A null entity becomes UNDEFINED rather than throwing.
        if (entity == null) {
            return Value.UNDEFINED;
        } else switch (entity.getTypeNumber() - 1) {
            case 1: {
                return entity.hasStringValue() ? new MessageContext(entity.getStringValue()) : Value.DEFAULT_STRING;
            }
            case 2: {
                // A missing number or boolean still yields a typed value, holding null rather than
                // a default.
                return entity.hasNumberValue()
                        ? new MessageContent(((double) entity.getNumberValue()))
                        : new MessageContent(((Double) null));
            }
            case 3: {
                return entity.hasBooleanValue()
                        ? new BooleanValue(entity.getBooleanValue())
                        : new BooleanValue(((Boolean) null));
            }
            // Properties are converted recursively in list order. For example, type 5 with two
            // string properties yields a PaintProvider named after the entity holding two
            // MessageContext values.
            case 4: {
                List<EntityMessage> propertiesList = entity.getPropertiesList();
                List<Value> values = new ArrayList<>();
                for (EntityMessage propertyEntity : propertiesList) {
                    values.add(convertEntity(propertyEntity));
                }
                String name = entity.getName();
                return new PaintProvider(((String) name), values);
            }
        }

        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
    }

    public static Value callObjectFunction(
            Scope scope,
            Value value,
            EvaluationContext evaluationContext,
            List<Value> resolvedParameters) {
        // The value must be a MessageContext, whose text is the function name; any other Value
        // type fails this cast.
        MessageContext obj = (MessageContext) value;
        // Names found in the scope take precedence over the built-in hasOwnProperty, and they must
        // resolve to a FunctionValue.
        if (scope.has(obj.value)) {
            Value resolvedValue = scope.get(obj.value);
            if (!(resolvedValue instanceof FunctionValue)) {
                throw new IllegalArgumentException(String.format("%s is not a function", obj.value));
            }

            return ((FunctionValue) resolvedValue).call(evaluationContext, resolvedParameters);
        }

        // hasOwnProperty is the only built-in. Its single argument is evaluated first and its
        // string form is looked up as a scope key, giving TRUE or FALSE.
        if ("hasOwnProperty".equals(obj.value)) {
            ViewUtils.checkArgumentCount("hasOwnProperty", 1, resolvedParameters);
            Value resolvedValue = evaluationContext.evaluate(resolvedParameters.get(0));
            return scope.has(resolvedValue.stringValue())
                    ? Value.TRUE
                    : Value.FALSE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", obj.value));
        }
    }

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so when both are null the message reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
        /**
         * Recursively converts plain Java data to engine values. Strings become MessageContext,
         * numeric types become MessageContent holding a double, maps become PropertyMap and lists
         * become ArrayValue. Any other type, such as Float, throws.
         */
        public static Value wrapValue(Object value) {
            if (value == null) {
                return Value.NULL;
            }

            if (value instanceof String) {
                return new MessageContext((String) value);
            }

            if (value instanceof Double) {
                return new MessageContent((Double) value);
            }

            // Long and Integer are widened to double. For example, 3L and 3 both become
            // MessageContent 3.0.
            if (value instanceof Long) {
                return new MessageContent(((Long) value).doubleValue());
            }

            if (value instanceof Integer) {
                return new MessageContent(((Integer) value).doubleValue());
            }

            if (value instanceof Boolean) {
                return new BooleanValue((Boolean) value);
            }

            if (value instanceof Map) {
                PropertyMap map = new PropertyMap();
                Map<?, ?> values = (Map<?, ?>) value;

                for (Object key : values.keySet()) {
                    // Each value is wrapped before its key is checked. A null key's entry is
                    // therefore still converted, and can throw, even though it is then dropped.
                    Value mappedValue = wrapValue(values.get(key));
                    if (key != null) {
                        // Non-string keys are stored under their toString form, so key 2 becomes
                        // "2". Entries are added in the map's keySet order.
                        map.put((String) ((key instanceof String) ? key : key.toString()),
                                mappedValue);
                    }
                }

                return map;
            }

            if (value instanceof List) {
                ArrayValue array = new ArrayValue();
                List<?> list = (List<?>) value;
                for (Object listItem : list) {
                    Value wrappedValue = wrapValue(listItem);
                    // Writing at the current length appends, keeping the list's order. For
                    // example, [true, "a"] becomes indices 0 and 1.
                    array.set(array.length(), wrappedValue);
                }

                return array;
            }

            throw new IllegalArgumentException("Invalid value type");
        }


        public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE acts as an unset marker and fails the check. The limits are inclusive:
        // 512x384 passes, while 513x10 fails. Other values have no lower bound.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= 512 && height <= 384;
    }
        public static boolean isMediaUri(Uri uri) {
            // True only for content-scheme URIs whose authority is exactly MediaStore.AUTHORITY; a
            // null URI gives false.
            return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
        }

}
