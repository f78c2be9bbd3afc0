package com.talreza.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.InitializationProvider;
import androidx.startup.StartupTestSupport;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.prefs.SessionPrefsImpl;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.parse.ParseException;
import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.talreza.android.editor.impl.ui.EditorActivity;
import core.AppModule;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
        return run(found.get(0).activityInfo.name, main);
    }

    private static AppHost run(String activityClass, Intent intent) {
        try {
            AppHost host = new AppHost(Robolectric.buildActivity(Class.forName(activityClass).asSubclass(Activity.class), intent).setup().get());
            host.idle();
            return host;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and idles until its session job has a user on the server (anonymous, or the saved account). */
    public static AppHost startSession() throws InterruptedException {
        AppHost app = start();
        app.await(() -> ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().getObjectId() != null);
        return app;
    }

    /** A new account on the server whose credentials the app keeps from an earlier sign-in (the session job signs in
     * with them at the start); its id. */
    public static String savedAccount(String email) throws ParseException {
        ParseTestSupport.restart();
        ParseUser account = new ParseUser();
        account.setUsername(email);
        account.setPassword("secret123");
        account.setEmail(email);
        account.signUp();
        String id = account.getObjectId();
        ParseUser.logOut();
        new SessionPrefsImpl(new AppModule(0).provideSharedPreferences(RuntimeEnvironment.getApplication())).saveCredentials(email, "secret123");
        return id;
    }

    public void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Idles until the condition holds (15 s at most): server answers arrive off the main thread. */
    public void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError(screen());
    }

    /** The activity the shown one started last (e.g. through a deep link), resolved from the manifest and run. */
    public AppHost followStartedActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started\n" + screen());
        return open(next);
    }

    /** Runs the activity the intent resolves to in the manifest. */
    public AppHost open(Intent intent) {
        return run(activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name, intent);
    }

    /** The next intent the shown activity starts for this activity class or action (others started meanwhile are passed over). */
    public Intent started(String classOrAction) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && (classOrAction.equals(next.getAction())
                    || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName()))) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** A PNG of this size in the app's pictures folder, where the image picker stand-in takes the newest picture from. */
    public File picture(String name, int width, int height) throws IOException {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** These clicks open the image picker; the picker stand-in's answer is handed back to the shown activity. */
    public void pickImage(String... clicks) {
        for (String click : clicks) step("click:" + click);
        ShadowActivity shown = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shown.getNextStartedActivityForResult();
        if (pick == null || !ImagePickerActivity.class.getName().equals(pick.intent.getComponent().getClassName()))
            throw new AssertionError("no image picker started\n" + screen());
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        shown.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Home, "Start designing", a picked 400x300 photo: the editor the start screen opens with it. */
    public AppHost openEditor() throws IOException, InterruptedException {
        picture("garden.png", 400, 300);
        pickImage("Start designing", "Choose from gallery");
        return open(started(EditorActivity.class.getName()));
    }

    /** The screen the activity's navigation host shows. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T fragment() {
        return (T) ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** On the login sheet: a new account for this email with the password "secret123", confirmed. */
    public void signUp(String email) throws InterruptedException {
        step("type:login_email_input=" + email);
        step("type:login_password_input=secret123");
        step("click:login_sign_up_button");
        await(() -> shown("Create an account for " + email + "?"));
        step("click:Confirm");
        await(() -> shown("Done"));
        step("click:OK");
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

    public boolean shown(String idOrText) { return !find(idOrText).isEmpty(); }

    public View view(String idOrText) {
        List<View> hits = find(idOrText);
        if (hits.isEmpty()) throw new AssertionError("not shown: " + idOrText + "\n" + screen());
        return hits.get(0);
    }

    /** Runs one step: "click:<id or text>", "type:<id>=<text>", "refresh:<id>" (a pull to refresh) or "back". */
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
        } else if (step.startsWith("refresh:")) {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(step.substring(8));
            swipe.setRefreshing(true);
            try {
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        idle();
    }
}
