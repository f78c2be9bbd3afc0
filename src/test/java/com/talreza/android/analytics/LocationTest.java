package com.talreza.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.talreza.android.AppHost;
import com.talreza.android.R;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/** The editor's location job: with coarse location granted, the device's location is kept on the installation until
 * the updates are stopped. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void locationIsStoredOnTheInstallationUntilStopped() throws Exception {
        // Home, "Start designing", a picked image: the editor opens.
        AppHost editorHost = AppHost.start().openEditor();
        FragmentActivity editor = (FragmentActivity) editorHost.activity;
        ProductsEditorViewModel products = new ViewModelProvider(editor).get(ProductsEditorViewModel.class);

        // The device grants coarse location and has a network location provider.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = editor.getSystemService(LocationManager.class);
        ShadowLocationManager device = shadowOf(locations);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // The bottom toolbar's add-product button opens the product panel, which starts the location job.
        android.view.View addProduct = editor.findViewById(R.id.editor_bottom_add_product);
        assertTrue(addProduct.isShown());
        addProduct.performClick();
        assertTrue(products.isProcessing());
        editorHost.await(() -> !device.getLocationUpdateListeners().isEmpty());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.21);
        here.setLongitude(16.37);
        device.simulateLocation(here);
        editorHost.await(() -> ParseInstallation.getCurrentInstallation().getParseGeoPoint("location") != null);
        ParseGeoPoint stored = ParseInstallation.getCurrentInstallation().getParseGeoPoint("location");
        assertEquals(48.21, stored.getLatitude(), 0.001);
        assertEquals(16.37, stored.getLongitude(), 0.001);

        products.stopLocationUpdates();
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }
}
