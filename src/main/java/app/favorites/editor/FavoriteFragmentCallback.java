/*
 * Declares a single callback that hands a FavoriteEditorListFragment to whatever implements it.
 */
package app.favorites.editor;

import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment;

public interface FavoriteFragmentCallback {
    void bindFragment(FavoriteEditorListFragment fragment);
}
