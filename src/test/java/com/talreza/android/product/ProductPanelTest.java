package com.talreza.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.talreza.android.AppHost;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.talreza.android.editor.impl.ui.EditorActivity;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.talreza.android.subscription.feature.remote.config.model.BillingMethod;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The product catalogue in the editor's panel from the app's start, with the seed catalogue on the local Parse backend. */
@RunWith(RobolectricTestRunner.class)
public class ProductPanelTest {
    private Activity editor;

    /** Home, "Start designing", a picked image: the editor opens with the product panel. */
    @Before
    public void openEditor() throws Exception {
        AppHost app = AppHost.start();
        File picture = new File(app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "garden.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        app.step("click:Start designing");
        app.step("click:Choose from gallery");
        ShadowActivity main = shadowOf(app.activity);
        ShadowActivity.IntentForResult pick = main.getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        main.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent[] next = new Intent[1];
        await(() -> {
            Intent started = main.getNextStartedActivity();
            if (started != null && EditorActivity.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
            return next[0] != null;
        });
        editor = Robolectric.buildActivity(EditorActivity.class, next[0]).setup().get();
        // the catalogue sync started at app start; a pull to refresh shows what it stored
        await(() -> shown("Plants") || refresh());
        await(() -> shown("Plants"));
    }

    private View root() {
        List<android.app.Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        for (int i = shownDialogs.size() - 1; i >= 0; i--) if (shownDialogs.get(i).isShowing()) return shownDialogs.get(i).getWindow().getDecorView();
        return editor.getWindow().getDecorView();
    }

    private void collect(View view, String key, List<View> hits) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (key.equals(id) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) hits.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), key, hits);
    }

    private List<View> find(String key) {
        List<View> hits = new ArrayList<>();
        collect(root(), key, hits);
        return hits;
    }

    private boolean shown(String key) { return !find(key).isEmpty(); }

    /** Clicks the first shown view with this text or id name, or the clickable view around it. */
    private void click(String key) {
        List<View> hits = find(key);
        assertTrue("not shown: " + key + "\n" + dump(root(), 0, new StringBuilder()), !hits.isEmpty());
        View target = hits.get(0);
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row or tile that shows this text. */
    private View tileOf(String text) {
        View view = find(text).get(0);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private boolean refresh() {
        try {
            View swipe = find("swipe_layout").get(0);
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor == null ? "editor not started" : dump(root(), 0, new StringBuilder()).toString(), condition.getAsBoolean());
    }

    private StringBuilder dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        if (!id.isEmpty() || !text.isEmpty()) out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
        return out;
    }

    private static java.lang.reflect.Field field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The names of the products on the editor's canvas. */
    private List<String> canvas() {
        androidx.fragment.app.Fragment screen = ((androidx.navigation.fragment.NavHostFragment) ((androidx.fragment.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentById(com.talreza.android.R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        List<String> names = new ArrayList<>();
        for (ForegroundEditorObject o : ((Editor2DFragment) screen).getEditorViewModel().getForegroundObjects().getValue())
            names.add(((EditorObjectTexture.ProductTexture) o.getTexture()).getProduct().getName());
        return names;
    }

    @Test
    public void browseCategoryDetailAndAddToTheCanvas() throws Exception {
        assertTrue(shown("Furniture") && shown("Favorites"));
        click("Plants");
        await(() -> shown("Trees") && shown("Shrubs") && shown("Boxwood"));
        click("Trees");
        await(() -> shown("Oak") && shown("Palm") && !shown("Boxwood"));
        // the tile's info icon opens the detail sheet
        tileOf("Oak").findViewById(com.talreza.android.R.id.product_item_info).performClick();
        await(() -> shown("A broad oak tree"));
        click("product_detail_select");
        await(() -> canvas().contains("Oak"));
        assertEquals(List.of("Oak"), canvas());
    }

    @Test
    public void aPaidProductIsRefusedToAFreeUser() throws Exception {
        click("Plants");
        await(() -> shown("Trees"));
        click("Trees");
        await(() -> shown("Palm"));
        // the seed's PAID marks count under per-product billing (the shipped remote setting is layer count)
        Object prices = new ViewModelProvider((androidx.fragment.app.FragmentActivity) editor).get(ProductViewModel.class).billingService;
        Object features = field(prices, "subscription").get(prices);
        field(features, "billingMethod").set(features, BillingMethod.PER_PRODUCT);
        click("Palm");
        await(() -> shown("subscription_close"));
        assertTrue(canvas().isEmpty());
    }

    @Test
    public void photoActionOpensTheMyProductCreateScreen() throws Exception {
        Files.write(new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "rose.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        click("action_button");
        click("Gallery");
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        shadow.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent[] link = new Intent[1];
        await(() -> {
            Intent started = shadow.getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) link[0] = started;
            return link[0] != null;
        });
        assertEquals("app://app.example/my_products/create/", link[0].getData().toString().split("\\?")[0]);
        Class<? extends Activity> target = Class.forName(editor.getPackageManager().resolveActivity(link[0], 0).activityInfo.name).asSubclass(Activity.class);
        editor = Robolectric.buildActivity(target, link[0]).setup().get();
        await(() -> shown("toolbar_button_save_and_add"));
    }

    private void type(String id, String text) {
        ((TextView) find(id).get(0)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesNeedAnAccountThenToggleAndList() throws Exception {
        // the heart is behind the Favorites feature: an anonymous user is sent to sign in
        tileOf("Deck chair").findViewById(com.talreza.android.R.id.product_newly_added_favorite).performClick();
        await(() -> shown("login_email_input"));
        String email = "fav" + System.nanoTime() + "@test.example";
        click("login_toggle");
        type("login_email_input", email);
        type("login_password_input", "secret123");
        click("login_sign_up_button");
        await(() -> shown("Confirm"));
        click("Confirm");
        await(() -> shown("Done"));
        click("OK");
        await(() -> shown("Plants") && !shown("login_email_input"));

        tileOf("Deck chair").findViewById(com.talreza.android.R.id.product_newly_added_favorite).performClick();
        await(() -> shown("container_card_favorite_count"));
        assertEquals("1", ((TextView) find("container_card_favorite_count").get(0)).getText().toString());
        click("Favorites");
        await(() -> shown("favorite_item_name") && shown("Deck chair"));
        tileOf("Deck chair").findViewById(com.talreza.android.R.id.favorite_item_favorite).performClick();
        await(() -> !shown("Deck chair"));
    }

    @Test
    public void searchFindsAProductByName() throws Exception {
        SearchView search = (SearchView) find("search_view").get(0);
        search.setQuery("lav", true);
        await(() -> shown("Lavender") && !shown("Plants"));
        search.setQuery("", false);
        await(() -> shown("Plants"));
    }
}
