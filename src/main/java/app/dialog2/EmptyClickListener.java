/*
 * Shared no-op click listener; its single INSTANCE ignores every click.
 */
package app.dialog2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
