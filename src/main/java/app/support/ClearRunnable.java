/*
 * A Runnable that changes screen state on a ScreenTrackingManager, with kind choosing the change.
 * It holds no state of its own beyond its target and kind.
 */
package app.support;

public final class ClearRunnable implements Runnable {
    public final int kind;
    public final ScreenTrackingManager target;

    public ClearRunnable(ScreenTrackingManager screenTrackingManager, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.target = screenTrackingManager;
        } else {
            this.target = screenTrackingManager;
        }
    }

    @Override
    public final void run() {
        // Kind 0 copies currentScreen into pendingScreen. Every other kind clears currentScreen.
        switch (this.kind) {
            case 0:
                ScreenTrackingManager screenTrackingManager = this.target;
                screenTrackingManager.pendingScreen = screenTrackingManager.currentScreen;
                return;
            default:
                this.target.currentScreen = null;
                return;
        }
    }
}
