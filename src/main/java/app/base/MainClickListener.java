/*
 * Click listener for the main activity that opens the support conversation through the main view
 * model. The kind value is stored, but both switch branches make the same call, so every kind
 * value gives the same result.
 */
package app.base;

import android.view.View;

import com.talreza.android.app.MainActivity;
import com.talreza.android.app.MainViewModel;

public final class MainClickListener implements android.view.View.OnClickListener {

    // Selects which click handler runs; both open the support conversation
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // The view model is fetched at click time, not at construction, so the
                    // activity's current view model is used.
                    MainViewModel model = activity.getViewModel();
                    model.openConversation(activity);
                    break;
                }
            default:
                {
                    MainViewModel model = activity.getViewModel();
                    model.openConversation(activity);
                    break;
                }
        }
    }
}
