/*
 * When invoked, it logs a canvas visibility event whose flag is true when no restart follows, then
 * finishes the host activity if the fragment is still attached.
 */
package app.editor.ui

import app.analytics.event.CanvasEvent
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

class ErrorFinisher(
    private val fragment: Editor2DFragment,
    private val restartAfter: Boolean
): (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        fragment.metric.trackEvent(
            CanvasEvent.VisibilityChanged(CanvasEvent.CanvasAction.PhotoAction(), !restartAfter)
        )
        fragment.activity?.finish()
    }
}
