/*
 * Injection hook that fills the main activity's dependencies from a component.
 */
package app.base;

import com.talreza.android.app.MainActivity;

public interface ActivityInjector {
    void injectActivity(MainActivity activity);
}
