package app.binding.listener;

import android.view.View;

/**
 * The click callback data binding generates for the news and product layouts: forwards a view
 * click to the binding together with the id of the expression that was clicked.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }

    final ClickHandler handler;
    final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }
}
