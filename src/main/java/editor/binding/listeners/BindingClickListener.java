package editor.binding.listeners;

import android.view.View;

/**
 * The click callback data binding generates for the editor layouts: forwards a view click to the
 * binding together with the id of the expression that was clicked.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    final ClickCallback callback;
    final int sourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
