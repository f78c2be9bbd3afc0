/*
 * Backs each DialogStore stream with its own SingleEventLiveData, and pushes a value into it when
 * a dialog is shown or dismissed.
 */
package app.dialog2

import androidx.lifecycle.LiveData
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData

class DialogStoreImpl : DialogStore {
	override val dialogConfig: LiveData<DialogConfig> = SingleEventLiveData<DialogConfig>()
	override val dismissEvents: LiveData<Unit> = SingleEventLiveData<Unit>()

	override fun showDialog(dialogConfig: DialogConfig) {
		// Assigning value goes through LiveData.setValue, so showDialog and dismissDialog must be
		// called on the main thread.
		this.dialogConfig.asMutableLiveData().value = dialogConfig
	}

	override fun dismissDialog() {
		dismissEvents.asMutableLiveData().value = Unit
	}
}
