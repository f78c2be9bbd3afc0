package app.imageproduct

import app.favorites.editor.FavoriteEditorListAdapter
import com.talreza.android.base.model.ImageProduct

interface ImageItemFactory {
    /**
     * Builds one editor row; locked is passed through to the item unchanged.
     */
    fun createItem(data: ImageProduct, locked: Boolean): FavoriteEditorListAdapter.Item
}
