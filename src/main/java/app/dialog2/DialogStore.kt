/*
 * Contract for requesting dialogs and dismissals, which observers receive as LiveData streams.
 */
package app.dialog2

import androidx.lifecycle.LiveData

interface DialogStore {
	val dialogConfig: LiveData<DialogConfig>
	val dismissEvents: LiveData<Unit>

	fun showDialog(dialogConfig: DialogConfig)
	fun dismissDialog()
}
