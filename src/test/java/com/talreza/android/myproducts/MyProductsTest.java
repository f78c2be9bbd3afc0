/*
 * Exercises the my-products screen under Robolectric, reached from Settings through
 * openMyProducts. Products are made in two ways: savedOnServer writes one straight to Parse for
 * the current user, while addFromGallery and fillInAndSave create one through the screens, ending
 * in saveWithTerms. onServer reads a product back by name, so tests can check its stored user,
 * category, image, object id and deleted flag. The tests cover listing, creating and renaming by a
 * paid account, deleting by swipe or edit mode, the analytics sent on delete, and the paywall for
 * an anonymous free user.
 */
package com.talreza.android.myproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.revenuecat.purchases.BillingTestSupportKt;
import com.revenuecat.purchases.Purchases;
import com.talreza.android.AppHost;
import com.talreza.android.base.parse.model.ParseMyProductModel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Products from the app's start (Settings, "My products"), against the local Parse backend run by run.sh. */
@RunWith(RobolectricTestRunner.class)
public class MyProductsTest {
    /**
     * Fixed bytes used as the content of every uploaded image file.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private AppHost app;

    @Before
    public void start() throws Exception {
        // Each test starts a new session, then moves on from the start screen itself or through
        // openMyProducts.
        app = AppHost.startSession();
    }

    /** Settings, "My products": the app's link opens the my-products screen. */
    private void openMyProducts() throws Exception {
        app.step("click:SettingsFragment");
        app.step("click:settings_my_products");
        // The link starts a new activity, and app is replaced by the host for it, so later steps
        // act on the my-products screen.
        app = app.followStartedActivity();
        app.await(() -> app.shown("my_products_add_plants"));
    }

    /** A product of the current user saved on the server, as another device would. */
    private String savedOnServer() throws Exception {
        // nanoTime makes the name unique, so onServer finds exactly this row.
        String name = "Fern " + System.nanoTime();
        // The subclass must be registered before it is created or queried.
        ParseObject.registerSubclass(ParseMyProductModel.class);
        ParseMyProductModel product = new ParseMyProductModel();
        product.setName(name);
        product.setUser(ParseUser.getCurrentUser());
        product.setDeleted(false);
        product.setDeviceCreatedAt(new Date());
        product.setDeviceUpdatedAt(new Date());
        // One file object serves as image, thumb and original image.
        ParseFile image = new ParseFile("fern.png", PNG, "image/png");
        product.setImage(image);
        product.setThumb(image);
        product.setOriginal_image(image);
        // save() blocks until the server has stored the row.
        product.save();
        return name;
    }

    /** Add, Gallery: the picker stand-in hands back the newest picture, and the create screen opens with it. */
    private void addFromGallery() throws Exception {
        app.picture("rose.png", 40, 30);
        app.pickImage("my_products_add_plants", "Gallery");
        app.await(() -> app.shown("toolbar_button_save_and_add"));
    }

    /** Name, category Plants then Trees (the tree's leaf), then saved. */
    private void fillInAndSave(String name) throws Exception {
        app.step("type:component_input_edit_text=" + name);
        app.step("click:create_my_products_category");
        // Each level is awaited before it is clicked, because it shows only after the previous
        // click.
        app.await(() -> app.shown("Plants"));
        app.step("click:Plants");
        app.await(() -> app.shown("Trees"));
        app.step("click:Trees");
        app.await(() -> app.shown("toolbar_button_save_and_add") && app.shown("Trees"));
        saveWithTerms();
    }

    /** Save, then the terms accepted. */
    private void saveWithTerms() throws Exception {
        app.step("click:toolbar_button_save_and_add");
        // The terms checkbox appears only after save is tapped.
        app.await(() -> app.shown("checkbox_accept"));
        app.step("click:checkbox_accept");
        app.step("click:button_accept_terms");
    }

    private ParseMyProductModel onServer(String name) throws Exception {
        ParseQuery<ParseMyProductModel> query = ParseQuery.getQuery(ParseMyProductModel.class);
        query.whereEqualTo("name", name);
        // include fetches the category along with the product, so getCategory().getName() needs no
        // second query; getFirst throws when no row matches.
        query.include("category");
        return query.getFirst();
    }

    @Test
    public void listsTheUsersProductsFromTheServer() throws Exception {
        String name = savedOnServer();
        openMyProducts();
        app.await(() -> app.shown(name));
    }

    @Test
    public void aPaidAccountCreatesAndEditsAProduct() throws Exception {
        String email = "grower" + System.nanoTime() + "@test.example";
        app.step("click:SettingsFragment");
        app.step("click:privacy_header");
        app.signUp(email);
        app.await(() -> app.shown("settings_sign_out"));
        // Grants the Pro entitlement on the monthly product through the billing test support, so
        // the account counts as paid.
        BillingTestSupportKt.grantForTesting(Purchases.getSharedInstance(), "Pro", "com.talreza.subscription.pro:monthly");

        openMyProducts();
        addFromGallery();
        String name = "Rose " + System.nanoTime();
        fillInAndSave(name);
        // Being back on the list with the new name shown means the save has finished.
        app.await(() -> app.shown("my_products_add_plants") && app.shown(name));
        ParseMyProductModel saved = onServer(name);
        assertEquals(ParseUser.getCurrentUser().getObjectId(), saved.getUser().getObjectId());
        assertEquals("Trees", saved.getCategory().getName());
        assertNotNull(saved.getImage());

        // Edit: the stored product opens with its name; the new name is saved on the same row.
        app.step("click:" + name);
        app.await(() -> app.shown("button_delete_product") && app.shown(name));
        String renamed = name + " renamed";
        app.step("type:component_input_edit_text=" + renamed);
        saveWithTerms();
        app.await(() -> app.shown("my_products_add_plants") && app.shown(renamed));
        // The object id is the same, so the rename updated the row instead of adding a new one.
        assertEquals(saved.getObjectId(), onServer(renamed).getObjectId());
    }

    /** The row showing this text dragged by a finger from 90% to 10% of the list's width, inside the list; the list
     * is drawn after each move as a phone's frames draw it (Robolectric draws no frames itself). */
    private void swipeLeft(String text) {
        View list = app.view("my_products_list"), row = app.view(text);
        while (row.getParent() != list) row = (View) row.getParent();
        // With a 1000-pixel-wide list, the finger goes from 900 to 100 along the row's middle.
        float y = row.getTop() + row.getHeight() / 2f, x0 = list.getWidth() * 0.9f, x1 = list.getWidth() * 0.1f;
        Canvas frame = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
            list.draw(frame);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, x1, y, 0));
        // One second of looper time lets the swipe settle and the confirmation appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeOrEditModeDeletesAProductAfterConfirmation() throws Exception {
        String name = savedOnServer();
        openMyProducts();
        app.await(() -> app.shown(name));
        // A swipe asks first; cancelled, the product stays.
        swipeLeft(name);
        app.await(() -> app.shown("Do you want to delete this product?"));
        app.step("click:Cancel");
        app.await(() -> !app.shown("Do you want to delete this product?") && app.shown(name));
        // After the cancel, the server row still has deleted set to false.
        assertFalse(onServer(name).getDeleted());

        app.step("click:toolbar_button_edit");
        app.step("click:item_delete_product");
        app.await(() -> app.shown("Do you want to delete this product?"));
        app.step("click:Delete");
        app.await(() -> !app.shown(name));
        // The deletion reaches the server later, so this polls, and a failed query counts as not
        // yet done.
        app.await(() -> {
            try {
                return Boolean.TRUE.equals(onServer(name).getDeleted());
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The product screen's delete is reported under its own event, not as another view of the product. */
    @Test
    public void deletingOnTheProductScreenIsNotReportedAsAView() throws Exception {
        String name = savedOnServer();
        openMyProducts();
        app.await(() -> app.shown(name));
        app.step("click:" + name);
        app.await(() -> app.shown("button_delete_product") && app.shown(name));
        // Cleared only once the product screen is open, so events from opening it are not counted.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents();
        events.clear();
        app.step("click:button_delete_product");
        app.await(() -> app.shown("Do you want to delete this product?"));
        app.step("click:Delete");
        app.await(() -> app.shown("my_products_add_plants") && !app.shown(name));
        List<String> sent = new ArrayList<>();
        // Keeps only this feature's events; the check fails, with their names as message, if none
        // was sent or a view was among them.
        for (Pair<String, Bundle> event : events) if (event.getFirst().startsWith("MyProduct")) sent.add(event.getFirst());
        assertFalse(sent.toString(), sent.isEmpty() || sent.contains("MyProduct_Viewed"));
    }

    @Test
    public void anAnonymousFreeUserIsSentToThePaywallToSave() throws Exception {
        openMyProducts();
        addFromGallery();
        fillInAndSave("Tulip " + System.nanoTime());
        // Either the paywall or the sign-up sheet may show.
        app.await(() -> app.shown("subscription_close") || app.shown("login_sign_up_button"));
        // app.screen() gives the failure message; the list must not come back, meaning nothing was
        // saved.
        assertFalse(app.screen(), app.shown("my_products_add_plants"));
    }
}
