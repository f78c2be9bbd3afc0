/*
 * Starts a signed-in session and saves a 2D design owned by the current user straight to the Parse
 * server. It then pulls the Designs tab until that design's row is listed. Opening the row must
 * start the editor with the design and its local data file. Renaming must change the name on
 * screen and on the server. Deleting after the confirmation must remove the row and set the
 * server's deleted flag.
 */
package com.talreza.android.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.parse.ParseACL;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.talreza.android.AppHost;
import com.talreza.android.design.data.local.model.Design;
import com.talreza.android.design.data.remote.parse.model.ParseDesignModel;
import com.talreza.android.editor.impl.ui.EditorActivity;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Designs tab from the app's start, against the local Parse backend run by run.sh. */
@RunWith(RobolectricTestRunner.class)
public class DesignsTabTest {
    private AppHost app;
    private ParseDesignModel saved;
    private String name;

    /** A design of the current user on the server, then the Designs tab pulled to refresh. */
    @Before
    public void savedDesignListed() throws Exception {
        app = AppHost.startSession();
        // nanoTime makes each name unique, since the backend keeps designs from earlier runs and
        // every check finds the row by its name.
        name = "Patio " + System.nanoTime();
        saved = new ParseDesignModel();
        saved.setType("2d");
        saved.setName(name);
        saved.setDeviceCreatedAt(new Date());
        saved.setDeviceUpdatedAt(new Date());
        saved.setObjectCount(1);
        saved.setDeleted(false);
        // The design's data file is a small JSON document with an empty layer list.
        saved.setDesignData(new ParseFile("design.json", "{\"layers\":[]}".getBytes(StandardCharsets.UTF_8), "application/json"));
        // The ACL is built for the current user alone.
        saved.setACL(new ParseACL(ParseUser.getCurrentUser()));
        saved.save();

        app.step("click:DesignFragment");
        app.step("refresh:design_refresh_layout");
        // the pull's own refresh has ended too: a later one would replace the opened design's file
        app.await(() -> app.screen().contains("'" + name + "'")
                && !((SwipeRefreshLayout) app.view("design_refresh_layout")).isRefreshing());
    }

    private ParseDesignModel onServer() throws Exception {
        // Fetches the server's copy by object id directly, so server-side changes are checked
        // without going through the app.
        return ParseQuery.getQuery(ParseDesignModel.class).get(saved.getObjectId());
    }

    @Test
    public void openingADesignStartsTheEditorWithIt() throws Exception {
        app.step("click:" + name);
        // The intent recorded for EditorActivity carries the design as a parcelable extra. Its
        // local data path must point to a file on disk.
        Design design = app.started(EditorActivity.class.getName()).getParcelableExtra("design");
        assertEquals(name, design.getName());
        assertTrue(new java.io.File(design.getLocalDesignData()).exists());
    }

    @Test
    public void renameChangesTheDesignOnTheServer() throws Exception {
        app.step("click:design_item_options");
        app.step("click:Rename");
        app.step("type:md_input_message=" + name + " renamed");
        app.step("click:Save");
        app.await(() -> app.screen().contains("'" + name + " renamed'"));
        // A failed fetch counts as not done yet, so the wait goes on instead of failing on the
        // first error.
        app.await(() -> {
            try {
                return (name + " renamed").equals(onServer().getName());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void deleteAfterConfirmingMarksTheDesignDeletedOnTheServer() throws Exception {
        app.step("click:design_item_options");
        // The first Delete is the options menu item and the second is the confirmation dialog's
        // button.
        app.step("click:Delete");
        app.step("click:Delete");
        app.await(() -> !app.screen().contains("'" + name + "'"));
        app.await(() -> {
            try {
                return Boolean.TRUE.equals(onServer().getDeleted());
            } catch (Exception e) {
                return false;
            }
        });
        // Checked again after the server shows the deletion, so a row brought back by a later
        // refresh would fail the test.
        assertFalse(app.screen().contains("'" + name + "'"));
    }
}
