/*
 * Injection hook that fills the application's dependencies from the application component.
 */
package app.base;

import com.talreza.android.app.IScapeApplication;

public interface ApplicationInjector {
    void inject(IScapeApplication application);
}
