package com.talreza.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.talreza.android.AppHost;
import com.talreza.android.editor.impl.ui.EditorActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Home tab from the app's start, against the blog feed server (stubs/blog) run by run.sh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** Network answers arrive off the main thread: idle until the condition holds (10 s at most). */
    private static void await(AppHost app, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            app.idle();
            Thread.sleep(50);
        }
        app.idle();
        assertTrue(app.screen(), condition.getAsBoolean());
    }

    @Test
    public void listsServedPostsAndTheNextPageOnScroll() throws Exception {
        AppHost app = AppHost.start();
        RecyclerView list = (RecyclerView) app.view("news_list");
        // start card, Hire-a-Pro banner, blog header, then the first page of 10 posts (newest first)
        await(app, () -> list.getAdapter().getItemCount() == 13);
        String screen = app.screen();
        assertTrue(screen, screen.contains("'Start designing'"));
        assertTrue(screen, screen.contains("'From our blog'"));

        list.scrollToPosition(12);
        await(app, () -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        // the last page holds the remaining 5 of the 25 posts
        await(app, () -> list.getAdapter().getItemCount() == 28);
        list.scrollToPosition(27);
        await(app, () -> app.screen().contains("'Planning a small backyard'"));
    }

    @Test
    public void startCardOpensTheEditorWithThePickedImage() throws Exception {
        AppHost app = AppHost.start();
        File picture = new File(app.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "garden.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});

        app.step("click:Start designing");
        app.step("click:Choose from gallery");
        ShadowActivity main = shadowOf(app.activity);
        ShadowActivity.IntentForResult pick = main.getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // the device's part: the picker stand-in hands back the image file
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        main.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent[] editor = new Intent[1];
        await(app, () -> {
            Intent next = main.getNextStartedActivity();
            if (next != null && EditorActivity.class.getName().equals(next.getComponent().getClassName())) editor[0] = next;
            return editor[0] != null;
        });
        Uri image = editor[0].getParcelableExtra("image");
        assertTrue(new File(image.getPath()).exists());
        assertEquals(picture.length(), new File(image.getPath()).length());
    }
}
