package callback;

import android.view.View;

/**
 * The click callback data binding generates for the subscription layouts: forwards a view click to
 * the binding together with the id of the expression that was clicked.
 */
public final class SubscriptionClickListener implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    final Listener listener;
    final int sourceId;

    public SubscriptionClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
