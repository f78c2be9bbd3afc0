package com.talreza.android.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.android.play.core.review.ReviewManager;
import com.revenuecat.purchases.BillingTestSupportKt;
import com.revenuecat.purchases.Purchases;
import com.talreza.android.AppHost;
import com.talreza.android.R;
import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.talreza.android.editor.impl.ui.EditorActivity;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import java.io.File;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor from the app's start: open a photo, place a product and move it, undo, save, share, quit. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private AppHost app;
    private AppHost editor;
    private EditorViewModel vm;
    private ProductsEditorViewModel products;
    private Editor2DView canvas;

    /** Start designing, the picked photo, then the editor the start screen opens with it. */
    private void openEditor() throws Exception {
        app = AppHost.start();
        attach(app.openEditor());
    }

    private void attach(AppHost host) throws Exception {
        editor = host;
        Editor2DFragment screen = editor.fragment();
        vm = screen.getEditorViewModel();
        products = screen.getProductsViewModel();
        canvas = editor.activity.findViewById(R.id.editor_view);
        editor.await(() -> vm.getBackground().getValue() != null && vm.getBackground().getValue().getSize().getX() > 0f);
    }

    /** A product picked in the product panel is added by the editor, placed on the photo and selected. */
    private ForegroundEditorObject place(String name) throws Exception {
        String image = Uri.fromFile(app.picture(name + ".png", 100, 50)).toString();
        products.selectProduct(new ImageProduct(name, new Date(), new Date(), name, null, 1, image, image, null, null, false), null);
        // the progress dialog of the layer's load closes a moment after the load
        editor.await(() -> objects().size() > 0 && objects().get(objects().size() - 1).getSize().getX() > 0f && !dialogShown());
        return objects().get(objects().size() - 1);
    }

    private static boolean dialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) return true;
        return false;
    }

    private List<ForegroundEditorObject> objects() { return vm.getForegroundObjects().getValue(); }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        editor.idle();
    }

    /** Options menu, then one of its items. */
    private void option(String item) throws Exception {
        editor.step("click:editor_top_options");
        editor.await(() -> editor.shown(item));
        editor.step("click:" + item);
    }

    /** A gated job of an anonymous user opens the login sheet; a new account made there lets the job go on. */
    private void signUpAtTheGate() throws Exception {
        editor.await(() -> editor.shown("login_email_input"));
        editor.step("click:login_toggle");
        editor.signUp("editor" + System.nanoTime() + "@test.example");
    }

    /** The name asked for a new design, then the "saved" notice closed. */
    private void save(String name) throws Exception {
        editor.step("type:md_input_message=" + name);
        editor.step("click:Save");
        editor.await(() -> editor.shown("Design saved"));
        editor.step("click:OK");
    }

    @Test
    public void pickedPhotoOpensTheCanvasAndAPlacedProductMovesByTouchAndUndoes() throws Exception {
        openEditor();
        EditorObjectTexture.UriTexture photo = (EditorObjectTexture.UriTexture) vm.getBackground().getValue().getTexture();
        assertTrue(new File(photo.getUri().getPath()).exists());
        assertEquals(400f / 300f, vm.getBackground().getValue().getSize().getX() / vm.getBackground().getValue().getSize().getY(), 0.01f);
        assertNotNull(canvas.getBackgroundObject());

        ForegroundEditorObject bench = place("Bench");
        assertTrue(vm.getCurrentState() instanceof EditorState.Selected.Foreground);
        Float3 before = objects().get(0).getTransformation().getTranslation();

        // a drag from the middle of the canvas, where the new product sits
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, x + 10 * i, y + 6 * i);
        touch(MotionEvent.ACTION_UP, x + 50, y + 30);
        Float3 after = objects().get(0).getTransformation().getTranslation();
        assertEquals(bench.getId(), objects().get(0).getId());
        assertTrue(before + " -> " + after, after.getX() > before.getX() && after.getY() > before.getY());

        editor.step("click:editor_top_undo");
        assertEquals(before, objects().get(0).getTransformation().getTranslation());
    }

    @Test
    public void quittingWithChangesAsksToSaveAndDontSaveFinishes() throws Exception {
        openEditor();
        place("Bench");

        editor.step("back");
        assertTrue(editor.screen(), editor.shown("Save your design?"));
        assertFalse(editor.activity.isFinishing());
        editor.step("click:Don't save");
        assertTrue(editor.activity.isFinishing());
    }

    @Test
    public void quittingWithChangesAndSaveSavesTheDesignThenFinishes() throws Exception {
        openEditor();
        place("Bench");

        editor.step("back");
        editor.step("click:Save");
        signUpAtTheGate();
        editor.await(() -> editor.shown("md_input_message"));
        String name = "Quit " + System.nanoTime();
        save(name);
        assertTrue(editor.activity.isFinishing());
        app.step("click:DesignFragment");
        app.await(() -> app.shown(name));
    }

    @Test
    public void backWithoutChangesFinishesAtOnce() throws Exception {
        openEditor();
        place("Bench");
        editor.step("click:editor_top_undo");
        assertTrue(objects().isEmpty());

        editor.step("back");
        assertFalse(dialogShown());
        assertTrue(editor.activity.isFinishing());
    }

    @Test
    public void shareAfterTheAccountGateSendsTheJpegThroughTheFileProviderThenAsksForAReview() throws Exception {
        openEditor();
        place("Bench");

        option("Share");
        signUpAtTheGate();
        Intent chooser = editor.started(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.talreza.android.provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Bench (1)"));
        assertTrue(editor.activity.getContentResolver().openInputStream(stream).read() >= 0);
        // back from the share sheet, the review prompt
        shadowOf(editor.activity).receiveResult(chooser, Activity.RESULT_OK, null);
        editor.await(() -> editor.shown("Are you enjoying the app?"));
    }

    @Test
    public void savedDesignAsksForAReviewIsListedInTheDesignsTabAndReopensWithItsProduct() throws Exception {
        openEditor();
        ForegroundEditorObject bench = place("Bench");

        option("Save");
        // saving needs an account (the SaveDesign gate): the save waiting at the login sheet goes on after the sign-up
        signUpAtTheGate();
        editor.await(() -> editor.shown("md_input_message"));
        String name = "Garden " + System.nanoTime();
        save(name);
        // closing "Design saved" asks for a review (past the first-launch guard); "Yes" runs the in-app review flow
        editor.await(() -> editor.shown("Are you enjoying the app?"));
        int flows = ReviewManager.getLaunchedFlows();
        editor.step("click:Yes");
        editor.await(() -> ReviewManager.getLaunchedFlows() == flows + 1);

        app.step("click:DesignFragment");
        app.await(() -> app.shown(name));
        app.step("click:" + name);
        attach(app.open(app.started(EditorActivity.class.getName())));
        editor.await(() -> objects() != null && objects().size() == 1 && !dialogShown());
        assertEquals(bench.getId(), objects().get(0).getId());
        assertEquals("Bench", ((EditorObjectTexture.ProductTexture) objects().get(0).getTexture()).getProduct().getName());
    }

    @Test
    public void aFreeUserSavesUpToTwoDesignsThenThePaywallAndBecomingProResumesTheSave() throws Exception {
        openEditor();
        place("Bench");
        option("Save");
        signUpAtTheGate();
        editor.await(() -> editor.shown("md_input_message"));
        save("Design " + System.nanoTime());
        editor.step("click:Yes");
        // then each save counts the user's designs (the backend may hold earlier ones): from 2 on, the paywall
        for (int session = 1; ; session++) {
            attach(app.openEditor());
            place("Oak");
            option("Save");
            editor.await(() -> editor.shown("md_input_message") || editor.shown("subscription_close"));
            if (vm.designDelegate.getCount().getValue() >= 2) break;
            assertTrue(session < 2);
            save("Design " + System.nanoTime());
        }
        assertTrue(editor.screen(), editor.shown("subscription_close"));
        assertFalse(editor.shown("md_input_message"));
        // once the user is Pro (set by test code: the billing stand-in never completes a purchase) the waiting save goes on
        BillingTestSupportKt.grantForTesting(Purchases.getSharedInstance(), "Pro", "com.talreza.subscription.pro:monthly");
        editor.await(() -> editor.shown("md_input_message"));
    }
}
