/*
 * Loads the chosen cover category's products through the view model's cover delegate; a null
 * category does nothing.
 */
package app.editor2

import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.impl.ui.EditorViewModel

suspend fun coverCategoryObserverJob(category: CoverProductCategory?, viewModel: EditorViewModel) {
    category?.let { viewModel.coverDelegate.loadCategoryProducts(it) }
}
