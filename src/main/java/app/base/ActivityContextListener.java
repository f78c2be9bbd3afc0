/*
 * Injects a BaseActivity's dependencies the first time its context becomes available, choosing the
 * injector by activity type.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talreza.android.app.MainActivity;

import favorite.model.FavoriteEntryPoint;

public class ActivityContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag turns later context callbacks into no-ops, so each activity is
        // injected at most once.
        if (!activity.injected) {
            activity.injected = true;
            // MainActivity uses ActivityInjector; other activities use FavoriteEntryPoint, cast
            // from the same component.
            if (activity instanceof MainActivity) {
                ((ActivityInjector) activity.generatedComponent()).injectActivity(((MainActivity) activity));
            } else {
                ((FavoriteEntryPoint) activity.generatedComponent()).injectBaseActivity(activity);
            }
        }
    }

}
