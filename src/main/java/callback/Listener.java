package callback;

import android.view.View;

/**
 * The click callback data binding generates for the design layouts: forwards a view click to the
 * binding together with the id of the expression that was clicked.
 */
public final class Listener implements View.OnClickListener {

    public interface Handler {
        void onClick(int sourceId, View view);
    }

    final Handler handler;
    final int sourceId;

    public Listener(Handler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
