package dialog;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Navigates with the given controller (implemented through app.actions.ActionListener). The static
 * helpers are the one NavHostFragment.findNavController call under the names its callers use.
 */
public interface FragmentNavigation {
    void navigate(NavController navController, NavDirections directions);

    static NavController getNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static NavController from(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static NavController get(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static NavController a(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
