/*
 * Round-trips a layer model through EditorLayerMapper's suspend serialize and parse calls, and
 * checks what survives. The model holds a 400 by 300 background photo and one product placed with
 * translation 20, 30, scale 1.5 and z rotation 30. The JSON must be typed 2d, and the objects must
 * read back with the checked fields intact and default colour parameters. A second test checks
 * that normalizePath drops a repeated point and closes the outline back to its start. It must
 * return null once fewer than three distinct points remain.
 */
package com.talreza.android.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import app.editor.layers.EditorLayerMapper;
import app.editor.util.EditorUtilsKt;
import app.editor4.LayerModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.editor.api.model.BackgroundEditorObject;
import com.talreza.android.editor.api.model.EditorObjectColorParams;
import com.talreza.android.editor.api.model.EditorObjectPath;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.PathCommand;
import com.talreza.android.editor.api.model.ProductEditorObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import result.Result;

/** The design data behind save and reopen, and the rule for drawn outlines. */
// A plain Application: the data needs no app start (and leaves the JVM-wide Parse setup to the tests that start the app).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditorDesignDataTest {

    @Test
    public void savedDesignReadsBackWithItsObjects() throws Exception {
        // The handler turns any reported error into an AssertionError, so a failure inside the
        // mapper fails the test instead of being passed on silently.
        EditorLayerMapper mapper = new EditorLayerMapper(ExtensionsKt.jacksonObjectMapper(), new analytics2.AnalyticsHandler() {
            @Override public void trackEvent(app.analytics.TrackableEvent event) { }
            @Override public void reportError(Throwable error) { throw new AssertionError(error); }
            @Override public void observeDesigns(String id) { }
        });
        // The trailing null leaves the background without colour parameters, which the read-back
        // check expects as defaults.
        BackgroundEditorObject background = new BackgroundEditorObject(UUID.randomUUID(),
                new EditorObjectTexture.UriTexture(Uri.parse("file:///data/photo.jpg")), new Float3(400f, 300f, 0f), new Transformation(), null);
        ImageProduct bench = new ImageProduct("p1", new Date(), new Date(), "Bench", null, 1, "thumb", "image", "c1", null, false);
        // Translation (20, 30, 1), uniform scale 1.5 and z rotation 30. Only the translation and z
        // rotation are compared after parsing.
        Transformation placed = new Transformation(new Float3(20f, 30f, 1f), new Float3(1.5f, 1.5f, 1f), new Float3(0f, 0f, 30f));
        ProductEditorObject product = new ProductEditorObject(UUID.randomUUID(),
                new EditorObjectTexture.ProductTexture(bench), new Float3(100f, 50f, 0f), placed, null);

        LayerModel model = new LayerModel(background, Collections.singletonList(product));
        // The casts to Result.Success make an error result fail the test with a ClassCastException
        // instead of passing unnoticed.
        JsonNode json = (JsonNode) ((Result.Success<?>) run(cont -> mapper.serializeLayers(model, cont))).getData();
        LayerModel back = (LayerModel) ((Result.Success<?>) run(cont -> mapper.parseLayers(json, cont))).getData();

        assertEquals("2d", json.get("type").asText());
        // the design file always holds colour parameters: an object without them reads back with the defaults
        BackgroundEditorObject readBackground = back.getBackgroundObject();
        assertEquals(background.getTexture(), readBackground.getTexture());
        assertEquals(background.getSize(), readBackground.getSize());
        assertEquals(EditorObjectColorParams.Companion.createDefault(), readBackground.getColorParameters());
        ProductEditorObject read = (ProductEditorObject) back.getForegroundObjects().get(0);
        assertEquals(product.getId(), read.getId());
        assertEquals("Bench", ((EditorObjectTexture.ProductTexture) read.getTexture()).getProduct().getName());
        assertEquals(placed.getTranslation(), read.getTransformation().getTranslation());
        // The rotation is compared within 0.001 rather than exactly.
        assertEquals(30f, read.getTransformation().getRotation().getZ(), 0.001f);
    }

    /** Runs one suspend call of the mapper to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object run(Function1<Continuation, Object> call) throws InterruptedException {
        // A Java lambda taking scope and continuation serves as runBlocking's block. The scope is
        // ignored and the continuation goes to the mapper call, and the thread is blocked until
        // the call's result is returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) (scope, cont) -> call.invoke((Continuation) cont));
    }

    @Test
    public void drawnOutlineIsClosedAndNeedsThreePoints() {
        PathCommand a = new PathCommand.MoveTo(new Float3(0f, 0f, 0f));
        PathCommand b = new PathCommand.LineTo(new Float3(10f, 0f, 0f));
        PathCommand c = new PathCommand.LineTo(new Float3(10f, 10f, 0f));
        // Starting from a, b, b, c, the repeated b is dropped and a closing command back to a is
        // appended. That gives 4 commands, the last one at a's point.
        EditorObjectPath closed = EditorUtilsKt.normalizePath(new EditorObjectPath(Arrays.asList(a, b, b, c)));
        assertEquals(4, closed.getCommands().size());
        assertEquals(a.getPoint(), closed.getCommands().get(3).getPoint());
        // a, b, b leaves only two distinct points once the repeat is dropped, fewer than the three
        // an outline needs, so the result is null.
        assertNull(EditorUtilsKt.normalizePath(new EditorObjectPath(Arrays.asList(a, b, b))));
        // The closing command is a LineTo, not a MoveTo, so the outline's last edge is actually
        // drawn.
        assertTrue(closed.getCommands().get(3) instanceof PathCommand.LineTo);
    }
}
