package com.talreza.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import com.talreza.android.AppHost;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.talreza.android.subscription.feature.remote.config.model.BillingMethod;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product catalogue in the editor's panel from the app's start, with the seed catalogue on the local Parse backend. */
@RunWith(RobolectricTestRunner.class)
public class ProductPanelTest {
    private AppHost editor;

    /** Home, "Start designing", a picked image: the editor opens with the product panel. */
    @Before
    public void openEditor() throws Exception {
        editor = AppHost.start().openEditor();
        // the catalogue sync started at app start; a pull to refresh shows what it stored
        editor.await(() -> editor.shown("Plants") || refresh());
        editor.await(() -> editor.shown("Plants"));
    }

    /** The row or tile that shows this text. */
    private View tileOf(String text) {
        View view = editor.view(text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private boolean refresh() {
        editor.step("refresh:swipe_layout");
        return false;
    }

    private static java.lang.reflect.Field field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The names of the products on the editor's canvas. */
    private List<String> canvas() {
        List<String> names = new ArrayList<>();
        for (ForegroundEditorObject o : editor.<Editor2DFragment>fragment().getEditorViewModel().getForegroundObjects().getValue())
            names.add(((EditorObjectTexture.ProductTexture) o.getTexture()).getProduct().getName());
        return names;
    }

    @Test
    public void browseCategoryDetailAndAddToTheCanvas() throws Exception {
        assertTrue(editor.shown("Furniture") && editor.shown("Favorites"));
        editor.step("click:Plants");
        editor.await(() -> editor.shown("Trees") && editor.shown("Shrubs") && editor.shown("Boxwood"));
        editor.step("click:Trees");
        editor.await(() -> editor.shown("Oak") && editor.shown("Palm") && !editor.shown("Boxwood"));
        // the tile's info icon opens the detail sheet
        tileOf("Oak").findViewById(com.talreza.android.R.id.product_item_info).performClick();
        editor.await(() -> editor.shown("A broad oak tree"));
        editor.step("click:product_detail_select");
        editor.await(() -> canvas().contains("Oak"));
        assertEquals(List.of("Oak"), canvas());
    }

    @Test
    public void aPaidProductIsRefusedToAFreeUser() throws Exception {
        editor.step("click:Plants");
        editor.await(() -> editor.shown("Trees"));
        editor.step("click:Trees");
        editor.await(() -> editor.shown("Palm"));
        // the seed's PAID marks count under per-product billing (the shipped remote setting is layer count)
        Object prices = new ViewModelProvider((androidx.fragment.app.FragmentActivity) editor.activity).get(ProductViewModel.class).billingService;
        Object features = field(prices, "subscription").get(prices);
        field(features, "billingMethod").set(features, BillingMethod.PER_PRODUCT);
        editor.step("click:Palm");
        editor.await(() -> editor.shown("subscription_close"));
        assertTrue(canvas().isEmpty());
    }

    @Test
    public void photoActionOpensTheMyProductCreateScreen() throws Exception {
        editor.picture("rose.png", 40, 30);
        editor.pickImage("action_button", "Gallery");
        Intent link = editor.started(Intent.ACTION_VIEW);
        assertEquals("app://app.example/my_products/create/", link.getData().toString().split("\\?")[0]);
        editor = editor.open(link);
        editor.await(() -> editor.shown("toolbar_button_save_and_add"));
    }

    @Test
    public void favouritesNeedAnAccountThenToggleListSearchAndSelect() throws Exception {
        // the heart is behind the Favorites feature: an anonymous user is sent to sign in
        tileOf("Deck chair").findViewById(com.talreza.android.R.id.product_newly_added_favorite).performClick();
        editor.await(() -> editor.shown("login_email_input"));
        editor.step("click:login_toggle");
        editor.signUp("fav" + System.nanoTime() + "@test.example");
        editor.await(() -> editor.shown("Plants") && !editor.shown("login_email_input"));

        tileOf("Deck chair").findViewById(com.talreza.android.R.id.product_newly_added_favorite).performClick();
        editor.await(() -> editor.shown("container_card_favorite_count"));
        assertEquals("1", ((TextView) editor.view("container_card_favorite_count")).getText().toString());
        editor.step("click:Favorites");
        editor.await(() -> editor.shown("favorite_item_name") && editor.shown("Deck chair"));
        // the list's search looks the catalogue up by name
        SearchView search = (SearchView) editor.view("search_view");
        search.setQuery("lav", false);
        editor.await(() -> editor.shown("Lavender") && !editor.shown("Deck chair"));
        search.setQuery("deck", false);
        editor.await(() -> editor.shown("Deck chair") && !editor.shown("Lavender"));
        // a row's info icon opens the detail sheet, whose close button closes it
        tileOf("Deck chair").findViewById(com.talreza.android.R.id.favorite_item_info).performClick();
        editor.await(() -> editor.shown("A folding deck chair"));
        editor.step("click:product_detail_close");
        editor.await(() -> !editor.shown("A folding deck chair") && editor.shown("favorite_item_name"));
        // choosing a row puts the product on the canvas
        tileOf("Deck chair").performClick();
        editor.await(() -> canvas().contains("Deck chair"));
        editor.await(() -> editor.shown("favorite_item_name")); // the canvas's loading spinner has gone
        tileOf("Deck chair").findViewById(com.talreza.android.R.id.favorite_item_favorite).performClick();
        editor.await(() -> !editor.shown("Deck chair"));
    }

    @Test
    public void searchFindsAProductByName() throws Exception {
        SearchView search = (SearchView) editor.view("search_view");
        search.setQuery("lav", true);
        editor.await(() -> editor.shown("Lavender") && !editor.shown("Plants"));
        search.setQuery("", false);
        editor.await(() -> editor.shown("Plants"));
    }
}
