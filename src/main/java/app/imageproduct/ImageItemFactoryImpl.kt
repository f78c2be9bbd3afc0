package app.imageproduct

import app.favorites.editor.FavoriteEditorListAdapter
import com.talreza.android.base.model.ImageProduct

class ImageItemFactoryImpl : ImageItemFactory {
    override fun createItem(data: ImageProduct, locked: Boolean): FavoriteEditorListAdapter.Item {
        // Always returns an ItemFavorite for any product, keeping locked as given.
        return FavoriteEditorListAdapter.Item.ItemFavorite(data, locked)
    }

}
