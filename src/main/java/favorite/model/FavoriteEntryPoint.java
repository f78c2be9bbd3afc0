package favorite.model;

import app.base.BaseActivity;

/**
 * Implemented by the activity component; fills the injected fields of the activities built on
 * BaseActivity other than MainActivity.
 */
public interface FavoriteEntryPoint {
    void injectBaseActivity(BaseActivity activity);
}
