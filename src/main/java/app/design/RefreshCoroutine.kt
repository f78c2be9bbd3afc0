/*
 * Checks storage through the repository, then fetches the designs again.
 */
package app.design

import com.talreza.android.design.ui.DesignViewModel

suspend fun DesignViewModel.refresh() {
    designRepository.checkStorage()

    fetchDesigns()
}
