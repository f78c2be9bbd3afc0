package com.talreza.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import app.editor.ui.ReleaseEditorAction;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.talreza.android.AppHost;
import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorActivity;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** The editor's location job: with coarse location granted, the device's location is kept on the installation until
 * the updates are stopped. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void locationIsStoredOnTheInstallationUntilStopped() throws Exception {
        // Home, "Start designing", a picked image: the editor opens.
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
        FragmentActivity editor = (FragmentActivity) Robolectric.buildActivity(EditorActivity.class, next[0]).setup().get();
        Editor2DFragment fragment = (Editor2DFragment) ((NavHostFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();

        // The device grants coarse location and has a network location provider.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = editor.getSystemService(LocationManager.class);
        ShadowLocationManager device = shadowOf(locations);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // What the editor runs once the permission is granted.
        new ReleaseEditorAction(fragment).invoke();
        await(() -> !device.getLocationUpdateListeners().isEmpty());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.21);
        here.setLongitude(16.37);
        device.simulateLocation(here);
        await(() -> ParseInstallation.getCurrentInstallation().getParseGeoPoint("location") != null);
        ParseGeoPoint stored = ParseInstallation.getCurrentInstallation().getParseGeoPoint("location");
        assertEquals(48.21, stored.getLatitude(), 0.001);
        assertEquals(16.37, stored.getLongitude(), 0.001);

        new ViewModelProvider(editor).get(ProductsEditorViewModel.class).stopLocationUpdates();
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }
}
