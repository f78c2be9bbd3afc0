package dialog;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

/**
 * Navigates with the given controller (implemented through app.actions.ActionListener).
 */
public interface FragmentNavigation {
    void navigate(NavController navController, NavDirections directions);
}
