/*
 * Starts the app under Robolectric and prints its screen. Then, for each step given in the steps
 * system property, it prints the step and the screen that follows it. Only when that property is
 * blank does it check the start state. The start state needs a support action bar, and the graph's
 * start destination must match the bottom navigation's selected item and the controller's current
 * destination. The nav host's primary child fragment must also be a NewsFragment.
 */
package com.talreza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talreza.android.news.ui.NewsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start. README's start command runs this test with -Dsteps="step;step": each step's screen is printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsToMainScreenWithHomeTab() {
        AppHost app = AppHost.start();
        System.out.println(app.screen());
        // The property is split on semicolons, so an unset property gives a single empty entry,
        // which the blank check skips, and no step runs.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            System.out.println("> " + step);
            app.step(step.trim());
            System.out.println(app.screen());
        }
        // Steps may leave the app on any screen, where the start-state checks would not hold, so a
        // run driven by steps ends after printing.
        if (!System.getProperty("steps", "").isBlank()) return;
        AppCompatActivity activity = (AppCompatActivity) app.activity;
        assertNotNull(activity.getSupportActionBar());
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        BottomNavigationView nav = (BottomNavigationView) app.view("nav_view");
        // Comparing with the graph's own start destination, not a fixed id, keeps the check tied
        // to whatever the navigation graph starts at.
        assertEquals(navController.getGraph().getStartDestination(), nav.getSelectedItemId());
        assertEquals(navController.getGraph().getStartDestination(), navController.getCurrentDestination().getId());
        assertEquals(NewsFragment.class, ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }
}
