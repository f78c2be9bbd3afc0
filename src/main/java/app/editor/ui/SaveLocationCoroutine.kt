/*
 * Suspends while the products view model saves location data.
 */
package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

suspend fun saveLocationCoroutine(fragment: Editor2DFragment) {
    fragment.productsViewModel.saveLocationData()
}
