/*
 * Opens the editor from the app start on a device whose network location provider is on, then taps
 * add-product, which starts the product panel's location job. With coarse location granted, a
 * simulated fix at 48.21, 16.37 must appear as the installation's location geo point. Stopping the
 * updates must then remove every listener. Without the grant, the job asks for the permission,
 * registers no listener, and a denial leaves the installation with no location.
 */
package com.talreza.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** The editor's location job: with coarse location granted, the device's location is kept on the installation until
 * the updates are stopped; without it, the permission is asked for first. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * Shared by the helpers. openEditor() must run before addProduct().
     */
    private AppHost editorHost;
    private FragmentActivity editor;
    private ProductsEditorViewModel products;
    private ShadowLocationManager device;

    /** Home, "Start designing", a picked image: the editor opens, on a device with a network location provider. */
    private void openEditor() throws Exception {
        editorHost = AppHost.start().openEditor();
        editor = (FragmentActivity) editorHost.activity;
        products = new ViewModelProvider(editor).get(ProductsEditorViewModel.class);
        // The shadow of the editor's LocationManager lets the test switch providers on, read the
        // registered listeners and push fixes.
        device = shadowOf(editor.getSystemService(LocationManager.class));
        // Only the network provider is enabled, and the simulated fix below is made for that same
        // provider.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The bottom toolbar's add-product button opens the product panel, which starts the location job. */
    private void addProduct() {
        android.view.View addProduct = editor.findViewById(R.id.editor_bottom_add_product);
        // isShown also needs every ancestor visible, so a hidden toolbar fails here instead of a
        // click silently doing nothing.
        assertTrue(addProduct.isShown());
        addProduct.performClick();
        editorHost.idle();
        assertTrue(products.isProcessing());
    }

    @Test
    public void locationIsStoredOnTheInstallationUntilStopped() throws Exception {
        openEditor();
        // The grant comes before the click, so the job finds the permission already held and can
        // register for updates without asking.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        addProduct();
        // The listener is registered after the click, so the test waits for it before pushing a
        // fix.
        editorHost.await(() -> !device.getLocationUpdateListeners().isEmpty());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.21);
        here.setLongitude(16.37);
        device.simulateLocation(here);
        // The fix reaches the installation after the simulated update, hence the wait before
        // reading it.
        editorHost.await(() -> ParseInstallation.getCurrentInstallation().getParseGeoPoint("location") != null);
        ParseGeoPoint stored = ParseInstallation.getCurrentInstallation().getParseGeoPoint("location");
        // A 0.001 degree tolerance absorbs rounding between the fix and the stored geo point.
        assertEquals(48.21, stored.getLatitude(), 0.001);
        assertEquals(16.37, stored.getLongitude(), 0.001);

        products.stopLocationUpdates();
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutThePermissionItIsAskedForAndARefusalStoresNothing() throws Exception {
        openEditor();
        addProduct();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        assertTrue(device.getLocationUpdateListeners().isEmpty());

        // Answers the recorded request with the same code and permissions and a denial. Afterwards
        // there must still be no listener and no stored location.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        editorHost.idle();
        assertTrue(device.getLocationUpdateListeners().isEmpty());
        assertNull(ParseInstallation.getCurrentInstallation().getParseGeoPoint("location"));
    }
}
