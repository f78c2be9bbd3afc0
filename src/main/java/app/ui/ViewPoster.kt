/*
 * Finds the captured dialog's EditText and queues a ViewPosterTask on that view's message queue;
 * the invoked argument is unused.
 */
package app.ui

import app.dialog.AppDialog
import kotlin.jvm.internal.Lambda

class ViewPoster(private val holder: AppDialog) : Lambda<Unit>(1), Function1<AppDialog, Unit> {
    override fun invoke(dialog: AppDialog) {
        val target = holder;
        val v = DesignRepository.getEditText(target)
        v.post(ViewPosterTask(v, target))
    }
}
