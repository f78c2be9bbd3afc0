package com.talreza.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.talreza.android.AppHost;
import com.talreza.android.editor.impl.ui.EditorActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home tab from the app's start, against the blog feed server (stubs/blog) run by run.sh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void listsServedPostsAndTheNextPageOnScroll() throws Exception {
        AppHost app = AppHost.start();
        RecyclerView list = (RecyclerView) app.view("news_list");
        // start card, Hire-a-Pro banner, blog header, then the first page of 10 posts (newest first)
        app.await(() -> list.getAdapter().getItemCount() == 13);
        String screen = app.screen();
        assertTrue(screen, screen.contains("'Start designing'"));
        assertTrue(screen, screen.contains("'From our blog'"));

        list.scrollToPosition(12);
        app.await(() -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        // the last page holds the remaining 5 of the 25 posts
        app.await(() -> list.getAdapter().getItemCount() == 28);
        list.scrollToPosition(27);
        app.await(() -> app.screen().contains("'Planning a small backyard'"));
    }

    @Test
    public void startCardOpensTheEditorWithThePickedImage() throws Exception {
        AppHost app = AppHost.start();
        File picture = app.picture("garden.png", 40, 30);
        // the device's part: the picker stand-in hands back the image file
        app.pickImage("Start designing", "Choose from gallery");
        Uri image = app.started(EditorActivity.class.getName()).getParcelableExtra("image");
        assertTrue(new File(image.getPath()).exists());
        assertEquals(picture.length(), new File(image.getPath()).length());
    }
}
