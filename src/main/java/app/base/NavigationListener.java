/*
 * Clears the main toolbar's navigation icon each time the navigation controller moves to a
 * destination, whatever the destination or its arguments.
 */
package app.base;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import appbinding.ActivityMainBinding;

public final class NavigationListener implements NavController.OnDestinationChangedListener {

    public final ActivityMainBinding binding;

    public NavigationListener(ActivityMainBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Passing null removes the icon.
        binding.toolbar.setNavigationIcon(null);
    }
}
