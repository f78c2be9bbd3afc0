/*
 * Callable on an optional Throwable; each call logs a photo-action canvas visibility event.
 */
package app.editor.ui

import app.analytics.event.CanvasEvent
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

// Completion handler that reports a canvas visibility event
class ErrorHandlerAction(private val fragment: Editor2DFragment, private val enabled: Boolean) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // Logs the negation of enabled, ignoring the Throwable.
        fragment.metric.trackEvent(CanvasEvent.VisibilityChanged(CanvasEvent.CanvasAction.PhotoAction(), !enabled))
    }
}
