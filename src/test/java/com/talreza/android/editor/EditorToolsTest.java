/*
 * Drives the 2D editor under Robolectric from the app's start. openEditor fills the three fields,
 * and each test then places products, taps toolbar buttons by id, draws or drags with synthetic
 * touch events, and checks the view model's foreground objects and state. Every helper that acts
 * runs the main looper afterwards, so LiveData values and posted work are settled before a check
 * reads them. Loops that wait on image loading, backend lists or started activities poll up to 200
 * times with 50 ms sleeps, about ten seconds, and then carry on, so a timeout shows up as a failed
 * assertion or a null further on.
 */
package com.talreza.android.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.fragment.NavHostFragment;
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.helpshift.support.activities.ParentActivity;
import com.google.android.material.slider.Slider;
import com.talreza.android.AppHost;
import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.talreza.android.editor.api.model.ProductCutoutEditorObject;
import com.talreza.android.editor.impl.ui.EditorActivity;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import editor.draw.ViewportTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor's tools, from the app's start: each changes the canvas as its code says and undo restores it. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Set by openEditor, which every test calls first, so these stay null until then.
     */
    private EditorActivity editor;
    private EditorViewModel vm;
    private ProductsEditorViewModel products;

    /** Start designing, the picked photo, then the editor the start screen opens with it. */
    private void openEditor() throws Exception {
        AppHost host = AppHost.start().openEditor();
        editor = (EditorActivity) host.activity;
        // Both view models come from the shown editor fragment, so products picked through one
        // show up in the other's object list.
        Editor2DFragment screen = host.fragment();
        vm = screen.getEditorViewModel();
        products = screen.getProductsViewModel();
    }

    /**
     * Runs every task queued on the main looper; with Robolectric's paused looper, posted work and
     * LiveData updates would otherwise stay pending.
     */
    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void click(int id) {
        View view = editor.findViewById(id);
        // Fails with the resource entry name when the button is hidden, rather than clicking a
        // view the user could not reach.
        assertEquals("shown: " + editor.getResources().getResourceEntryName(id), View.VISIBLE, view.getVisibility());
        view.performClick();
        idle();
    }

    /** A product picked in the product panel is placed on the canvas and selected. */
    private ForegroundEditorObject place(String name) {
        // Only the name varies, and the image field is a plain string rather than the file URI
        // that placeWithPicture passes.
        products.selectProduct(new ImageProduct(name, new Date(), new Date(), name, null, 1, "thumb", "image", null, null, false), null);
        idle();
        // Placing is expected to select the new object, so the state is cast to
        // Selected.Foreground; any other state fails the test with a ClassCastException.
        return ((EditorState.Selected.Foreground) vm.getCurrentState()).getEditorObject();
    }

    /**
     * Reads the LiveData value directly, so callers must idle() first for it to reflect the last
     * action.
     */
    private List<ForegroundEditorObject> objects() { return vm.getForegroundObjects().getValue(); }

    @Test
    public void duplicateAndDeleteChangeTheCanvasAndUndoRestoresIt() throws Exception {
        openEditor();
        ForegroundEditorObject bench = place("Bench");

        click(R.id.editor_left_duplicate);
        assertEquals(2, objects().size());
        // The copy must sit above the bench it was made from.
        assertTrue(objects().get(1).getTransformation().getTranslation().getZ() > bench.getTransformation().getTranslation().getZ());
        click(R.id.editor_top_undo);
        assertEquals(1, objects().size());
        click(R.id.editor_top_redo);
        assertEquals(2, objects().size());

        // Re-selecting the bench makes it the target of delete, and deletion leaves the state
        // Idle.
        vm.selectObject(bench);
        idle();
        click(R.id.editor_left_delete);
        assertEquals(1, objects().size());
        assertTrue(vm.getCurrentState() instanceof EditorState.Idle);
        click(R.id.editor_top_undo);
        assertEquals(2, objects().size());
    }

    @Test
    public void arrangePopupMovesTheLayerUpOrToTheFrontAndUndoRestoresIt() throws Exception {
        openEditor();
        // Three products are placed, so the first sits two layers below the top; the checks count
        // on this as z + 1 after up and z + 2 after the long press.
        ForegroundEditorObject lower = place("Bench");
        place("Oak");
        place("Pine");
        vm.selectObject(lower);
        idle();
        // z is read once, before any change, and zOf later reads the current value by id.
        float z = lower.getTransformation().getTranslation().getZ();

        click(R.id.editor_left_arrange);
        assertTrue(vm.getMenuVisibility().getValue());
        // The arrange buttons live in the popup's own window, outside the activity's view tree, so
        // they are found through its content view instead of click().
        Editor2DPopupContainerView popup = editor.findViewById(R.id.editor_left_arrange_popup);
        View up = popup.popupWindow.getContentView().findViewById(R.id.editor_toolbar_left_arrange_layers_up_button);
        up.performClick();
        idle();
        assertEquals(z + 1, zOf(lower), 0f);
        click(R.id.editor_top_undo);
        assertEquals(z, zOf(lower), 0f);
        // a long press brings it to the front
        up.performLongClick();
        idle();
        // After the undo the bench is back at z, so the front is two layers up.
        assertEquals(z + 2, zOf(lower), 0f);
    }

    private float zOf(ForegroundEditorObject object) {
        // Looks the object up by id in the current list, because the checks compare it against
        // values read from the held object before the change; throws AssertionError if it was
        // removed.
        for (ForegroundEditorObject o : objects()) if (o.getId().equals(object.getId())) return o.getTransformation().getTranslation().getZ();
        throw new AssertionError("not on the canvas: " + object.getId());
    }

    @Test
    public void cutoutToolCutsTheProductAlongTheDrawnPath() throws Exception {
        openEditor();
        place("Bench");

        click(R.id.editor_left_cutout);
        // The cutout tool switches to drawing on the product, and the square drawn next becomes
        // the cut once finished.
        assertTrue(vm.getCurrentState() instanceof EditorState.Drawing.Product);
        drawSquare();
        click(R.id.editor_cutout_finish);
        assertTrue(objects().get(0) instanceof ProductCutoutEditorObject);
        click(R.id.editor_top_undo);
        // Undo brings back the uncut object at index 0.
        assertTrue(!(objects().get(0) instanceof ProductCutoutEditorObject));
    }

    @Test
    public void colourSheetCommitsOnReleaseAndUndoRestoresTheColours() throws Exception {
        openEditor();
        place("Bench");

        click(R.id.editor_left_color);
        // The colour tool opens as a dialog, so the slider is found in Robolectric's latest
        // dialog, not in the activity.
        Slider hue = ShadowDialog.getLatestDialog().findViewById(R.id.color_tool_hue);
        // a drag on the hue slider, released near its right end
        touch(hue, MotionEvent.ACTION_DOWN, hue.getWidth() / 2f);
        touch(hue, MotionEvent.ACTION_MOVE, hue.getWidth() * 0.9f);
        touch(hue, MotionEvent.ACTION_UP, hue.getWidth() * 0.9f);
        // touch() idles after each event, so anything queued by the drag and the release has run
        // before this check.
        assertTrue(objects().get(0).getColorParameters().getHue() > 0f);
        click(R.id.editor_top_undo);
        // Undo may leave no colour parameters at all, or a zero hue; both count as restored.
        assertTrue(objects().get(0).getColorParameters() == null || objects().get(0).getColorParameters().getHue() == 0f);
    }

    @Test
    public void coverToolTexturesTheDrawnAreaWithTheChosenProduct() throws Exception {
        openEditor();
        click(R.id.editor_bottom_add_texture);
        drawSquare();
        // The cast fails unless the drawn square left the cover tool in its drawing state with a
        // path.
        assertTrue(((EditorState.Drawing.Cover) vm.getCurrentState()).getPath() != null);
        // the cover products of the first cover category come from the backend
        RecyclerView list = editor.findViewById(R.id.editor_cover_products);
        // Polls until the adapter has rows, since the list fills only after the backend answers.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle();
            Thread.sleep(50);
        }
        // Without a measure and layout pass the list has no bound children and
        // findViewHolderForAdapterPosition(0) would return null; 1000 by 200 pixels leaves room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        editor.onBackPressed();
        idle();
        click(R.id.editor_cover_second_text);
        ForegroundEditorObject textured = objects().get(0);
        assertTrue(textured.getTexture() instanceof EditorObjectTexture.ProductTexture);
        // The first row's product is expected to be named Grass.
        assertEquals("Grass", ((EditorObjectTexture.ProductTexture) textured.getTexture()).getProduct().getName());
        click(R.id.editor_top_undo);
        // Undo steps back only to choosing the cover, not to an empty canvas.
        assertTrue(vm.getCurrentState() instanceof EditorState.ChoosingCover);

        // the texture tool on a selected cover opens the cover chooser again
        click(R.id.editor_top_redo);
        // Redo restores the textured object; selecting it and tapping the left text tool must
        // reopen ChoosingCover.
        vm.selectObject(objects().get(0));
        idle();
        click(R.id.editor_left_text);
        assertTrue(vm.getCurrentState() instanceof EditorState.ChoosingCover);
    }

    /** A closed square drawn by finger in the middle of the photo, once the photo shows: down, a move to each corner,
     * up. The path is drawn in the photo's space, which exists only once the photo has loaded. */
    private void drawSquare() throws Exception {
        Editor2DView canvas = editor.findViewById(R.id.editor_view);
        // Up to 200 waits of 50 ms, about ten seconds; if the photo never becomes drawable, the
        // touches are sent anyway.
        for (int i = 0; i < 200 && (canvas.getBackgroundObject() == null || !canvas.getBackgroundObject().isDrawable()); i++) {
            idle();
            Thread.sleep(50);
        }
        // A 40-pixel square centred on the view: on a 400 by 600 canvas, x = 180 and y = 280, with
        // corners at (220, 280), (220, 320), (180, 320) and back at (180, 280).
        float x = canvas.getWidth() / 2f - 20, y = canvas.getHeight() / 2f - 20;
        float[][] corners = {{x + 40, y}, {x + 40, y + 40}, {x, y + 40}, {x, y}};
        // Event times run 0, 50, 100, 150, 200 and 250 ms, so the moves are spaced in time; the
        // final 0 is the meta state, no modifier keys.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < corners.length; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 50 * (i + 1), MotionEvent.ACTION_MOVE, corners[i][0], corners[i][1], 0));
        }
        // Lifting at the starting corner closes the square.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 250, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void startOverFromTheOptionsMenuClearsTheCanvas() throws Exception {
        openEditor();
        place("Bench");
        place("Oak");

        // The options button opens a dialog, and Start over is then clicked twice, each time in
        // whichever dialog is newest at that moment.
        click(R.id.editor_top_options);
        clickInDialog("Start over");
        clickInDialog("Start over");
        assertTrue(objects().isEmpty());
        assertTrue(vm.getCurrentState() instanceof EditorState.Idle);
        // The undo history is emptied as well, so starting over cannot be undone.
        assertTrue(vm.caretaker.getUndoStack().isEmpty());
    }

    private void clickInDialog(String text) {
        // Searches the whole decor view of the latest dialog, so text is found in any dialog
        // layout.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("not shown: " + text);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so spanned or styled text still matches; the first
        // match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private void touch(View view, int action, float x) {
        // A single-pointer event at the view's vertical middle; only x varies, so a slider
        // responds along its track.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
        idle();
    }

    @Test
    public void flipMirrorsTheSelectedProductAndUndoRestoresIt() throws Exception {
        openEditor();
        // a product whose picture loads, so the canvas sizes and places it before it can be flipped
        placeWithPicture(80, 40);

        click(R.id.editor_left_flip);
        // A mirrored product has a negative x scale, and undo makes it positive again.
        assertTrue(objects().get(0).getTransformation().getScale().getX() < 0f);
        click(R.id.editor_top_undo);
        assertTrue(objects().get(0).getTransformation().getScale().getX() > 0f);
    }

    /** A bench whose picture loads, so the canvas sizes and places it; it stays selected. */
    private void placeWithPicture(int width, int height) throws Exception {
        // The picture is written into the app's files directory so that a file URI to it can be
        // given as the product's image.
        File image = new File(editor.getFilesDir(), "bench.png");
        // ImageIO writes a blank RGB picture of the given size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", image);
        products.selectProduct(new ImageProduct("Bench", new Date(), new Date(), "Bench", null, 1, "thumb", Uri.fromFile(image).toString(), null, null, false), null);
        // Waits until the first object has a positive width, which it gets once the picture has
        // loaded and the canvas has placed it.
        for (int i = 0; i < 200 && objects().get(0).getSize().getX() <= 0f; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anEdgeHandleResizesOneSideNoSmallerThanTheMinimum() throws Exception {
        openEditor();
        placeWithPicture(300, 300);
        Editor2DView canvas = editor.findViewById(R.id.editor_view);
        ForegroundEditorObject bench = objects().get(0);
        // the top edge's handle and the middle (the side handles' height), on screen, as drawn
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cloned because mapPoints rewrites the array in place; the values are x, y pairs in scene
        // space.
        float[] points = canvas.getScene().getForegroundObjects().get(bench.getId()).getTransformedBounds().clone();
        // The view's camera field is private, so it is read through reflection to map scene points
        // to screen pixels.
        java.lang.reflect.Field camera = Editor2DView.class.getDeclaredField("camera");
        camera.setAccessible(true);
        ((ViewportTransform) camera.get(canvas)).getMatrix().mapPoints(points);
        // points[0] and points[1] form the first pair, and points[5] is the y of the third pair.
        float x = points[0], y = points[1], middle = points[5];
        float height = bench.getTransformation().getScale().getY();

        // dragged down to the middle: the height shrinks, but not to nothing
        gesture(canvas, x, y, x, middle);
        // The new height scale over the old one: a drag to the middle must leave between 5 percent
        // and all of it.
        float scale = objects().get(0).getTransformation().getScale().getY() / height;
        assertTrue("height kept " + scale, scale > 0.05f && scale < 1f);
        // Only one side moves, so the x scale must stay exactly as it was.
        assertEquals(bench.getTransformation().getScale().getX(), objects().get(0).getTransformation().getScale().getX(), 0f);
    }

    @Test
    public void layerListReordersByDragAndRemovesBySwipe() throws Exception {
        openEditor();
        ForegroundEditorObject bench = place("Bench");
        ForegroundEditorObject oak = place("Oak");
        // Bench starts one layer below Oak, and the drag swaps them, so Bench ends at benchZ + 1
        // and Oak at benchZ.
        float benchZ = zOf(bench);

        click(R.id.editor_top_layers);
        clickInDialog("Edit");
        DragDropSwipeRecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DragDropSwipeRecyclerView.class);
        // Three adapter items for two objects, so the list holds one row besides the products.
        assertEquals(3, list.getAdapter().getItemCount());
        // drag Oak (row 2) by its handle above Bench (row 1)
        View oakRow = list.getChildAt(2);
        View handle = oakRow.findViewById(R.id.editor_layer_item_reorder);
        // The drag starts at the handle's horizontal centre and the row's vertical centre, then
        // moves up 1.2 row heights, far enough to pass the row above.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = oakRow.getTop() + oakRow.getHeight() / 2f;
        gesture(list, x, y, x, y - oakRow.getHeight() * 1.2f);
        assertEquals(benchZ + 1, zOf(bench), 0f);
        assertEquals(benchZ, zOf(oak), 0f);

        // swipe Bench, now the top row, off to the left
        View top = list.getChildAt(2);
        float cy = top.getTop() + top.getHeight() / 2f;
        // The finger moves from 60 percent to 1 percent of the list's width, far enough left to
        // count as a swipe.
        gesture(list, list.getWidth() * 0.6f, cy, list.getWidth() * 0.01f, cy);
        assertEquals(1, objects().size());
        assertEquals(oak.getId(), objects().get(0).getId());
        // The swiped row leaves the adapter too, which goes from three items to two.
        assertEquals(2, list.getAdapter().getItemCount());

        // out of edit mode, a row's info button opens the product's page
        clickInDialog("Done");
        list.getChildAt(1).findViewById(R.id.editor_layer_item_action).performClick();
        idle();
        NavHostFragment host = (NavHostFragment) editor.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The info button must open ProductDetailFragment in the activity's navigation host.
        assertEquals(R.id.ProductDetailFragment, host.getNavController().getCurrentDestination().getId());
    }

    /** A finger put down at (x0, y0), moved in steps to (x1, y1) and lifted; then the animations run. */
    private void gesture(View view, float x0, float y0, float x1, float y1) {
        // All events share downTime 0, which ties them to one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps 50 ms apart; from y 500 to y 380, the finger is at 440 when i = 5.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, x1, y1, 0));
        // The looper clock moves forward a second, so animations and delayed work run to the end.
        frames();
    }

    /**
     * Unlike idle(), this moves the scheduler's clock forward, so delayed posts fire.
     */
    private void frames() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, returning the first view of the type, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T hit = find(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void addProductShowsTheHintUntilTheUserTurnsItOff() throws Exception {
        openEditor();
        click(R.id.editor_bottom_add_product);
        clickInDialog("Don't show this again");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click(R.id.editor_bottom_add_product);
        // The second tap opens no new dialog, so the latest dialog is still the closed one.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpOpensContactUs() throws Exception {
        openEditor();
        click(R.id.editor_top_help);
        Intent next = null;
        // The help screen may start after asynchronous work, so this polls for the started
        // activity; next stays null if none starts in time.
        for (int i = 0; i < 200 && (next = shadowOf(editor).getNextStartedActivity()) == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(ParentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void duplicateAtTheFreeLayerLimitSendsAFreeUserToThePaywall() throws Exception {
        openEditor();
        // Ten placed products reach the free layer limit.
        for (int i = 0; i < 10; i++) place("Plant " + i);

        click(R.id.editor_left_duplicate);
        // The duplicate is refused: the count stays at ten, and the navigation host shows the
        // subscription screen instead.
        assertEquals(10, objects().size());
        NavHostFragment host = (NavHostFragment) editor.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.SubscriptionFragment, host.getNavController().getCurrentDestination().getId());
    }
}
