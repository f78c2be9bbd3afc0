package app.helpshift.ui;

import android.view.MenuItem;
import android.view.View;

import menu.ActionExpandHandler;
import menu.ActionExpandListenerWrapper;

import sdk.SdkRegistry;

import app.support2.AppUtil;

/**
 * Helpers for reading a menu item's action view and setting its expand listener.
 */
public class HSMenuItemCompat {

    public static View getActionView(MenuItem menuItem) {
        if (AppUtil.isSupportLibAtLeast(SdkRegistry.context, 26)) {
            return menuItem.getActionView();
        }
        
        return menuItem.getActionView();
    }

    public static boolean isActionViewExpanded(MenuItem menuItem) {
        if (AppUtil.isSupportLibAtLeast(SdkRegistry.context, 26)) {
            return menuItem.isActionViewExpanded();
        }
        
        return menuItem.isActionViewExpanded();
    }

    /**
     * On newer versions this tries to call {@link MenuItem#setOnActionExpandListener(MenuItem.OnActionExpandListener)}
     * directly and, if that fails, wraps the listener in an {@link ActionExpandListenerWrapper} and sets that instead.
     * On older versions the wrapped listener is set right away.
     */
    public static <T extends MenuItem.OnActionExpandListener & ActionExpandHandler> void setOnActionExpandListener(MenuItem menuItem, T listener) {
        // From support library 26, the listener is set as is, and the wrapper is used only if the
        // item throws UnsupportedOperationException.
        if (AppUtil.isSupportLibAtLeast(SdkRegistry.context, 26)) {
            try {
                menuItem.setOnActionExpandListener(listener);
            } catch (UnsupportedOperationException ex) {
                AppUtil.logException("HSMenuItemCompat", "Exception thrown while calling MenuItem#setOnActionExpandListener: ", ex);
                ActionExpandHandler onActionExpandListener = listener;
                MenuItem.OnActionExpandListener wrappedListener = new ActionExpandListenerWrapper(onActionExpandListener);

                menuItem.setOnActionExpandListener(wrappedListener);
            }

            return;
        }
        
        // Below 26 the listener is always set through ActionExpandListenerWrapper.
        ActionExpandHandler onActionExpandListener = listener;
        MenuItem.OnActionExpandListener wrappedListener = new ActionExpandListenerWrapper(onActionExpandListener);

        menuItem.setOnActionExpandListener(wrappedListener);
    }
    
}
