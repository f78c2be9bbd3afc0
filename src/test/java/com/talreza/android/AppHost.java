package com.talreza.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import androidx.startup.StartupTestSupport;
import com.parse.ParseTestSupport;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a phone does (manifest Application, startup provider, MAIN/LAUNCHER activity) and reads or
 * drives what it shows, as text: one line a shown view, "Class #id 'text'". */
public final class AppHost {
    public final Activity activity;

    private AppHost(Activity activity) { this.activity = activity; }

    /** The application the JVM-wide statics (androidx.startup, Parse) were last set up for. */
    private static Application started;

    public static AppHost start() {
        if (started != RuntimeEnvironment.getApplication()) {
            StartupTestSupport.forget();
            ParseTestSupport.restart();
            app.support.SupportTestSupport.forget();
            started = RuntimeEnvironment.getApplication();
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talreza.android.androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        try {
            Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            AppHost host = new AppHost(Robolectric.buildActivity(launcher, main).setup().get());
            host.idle();
            return host;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** The activity the shown one started last (e.g. through a deep link), resolved from the manifest and run. */
    public AppHost followStartedActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started\n" + screen());
        ResolveInfo target = activity.getPackageManager().resolveActivity(next, 0);
        try {
            Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            AppHost host = new AppHost(Robolectric.buildActivity(type, next).setup().get());
            host.idle();
            return host;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top window: the latest dialog still showing (sheets included), else the activity. */
    public View root() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        dump(root(), 0, out);
        return out.toString();
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? " #" + idName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " '" + ((TextView) view).getText() + "'" : "";
        if (!id.isEmpty() || !text.isEmpty()) out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }

    private String idName(int id) {
        try {
            return activity.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return Integer.toString(id);
        }
    }

    /** The shown views with this id name or this text, in order. */
    public List<View> find(String idOrText) {
        List<View> hits = new ArrayList<>();
        collect(root(), idOrText, hits);
        return hits;
    }

    private void collect(View view, String key, List<View> hits) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean byId = view.getId() > 0 && key.equals(idName(view.getId()));
        boolean byText = view instanceof TextView && key.contentEquals(((TextView) view).getText());
        if (byId || byText) hits.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), key, hits);
        }
    }

    public View view(String idOrText) {
        List<View> hits = find(idOrText);
        if (hits.isEmpty()) throw new AssertionError("not shown: " + idOrText + "\n" + screen());
        return hits.get(0);
    }

    /** Runs one step: "click:<id or text>", "type:<id>=<text>" or "back". */
    public void step(String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("click:")) {
            View target = view(step.substring(6));
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((EditText) view(idText[0])).setText(idText[1]);
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        idle();
    }
}
