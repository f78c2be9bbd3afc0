/*
 * Forwards a click on a favorite row to a Kotlin function, passing the clicked item's element.
 * Variant 0 and every other variant behave the same way. They differ only in the parameter name
 * reported when listener or item is null, and that check runs at click time, not at construction.
 */
package app.favorites.editor;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 listener;
    public final FavoriteEditorListAdapter.Item.ItemFavorite item;

    @Override
    public final void onClick(View view) {
        switch (this.variant)
        {
        case 0:
            Function1 clickListener = this.listener;
            FavoriteEditorListAdapter.Item.ItemFavorite clickedItem = this.item;
            Intrinsics.checkNotNullParameter(clickListener, "$onClickListener");
            Intrinsics.checkNotNullParameter(clickedItem, "$item");
            clickListener.invoke(clickedItem.getElement());
            break;
        default:
            clickListener = this.listener;
            clickedItem = this.item;
            Intrinsics.checkNotNullParameter(clickListener, "$onFavoriteClickListener");
            Intrinsics.checkNotNullParameter(clickedItem, "$item");
            clickListener.invoke(clickedItem.getElement());
        }
    }

    public ItemClickListener(Function1 listener, FavoriteEditorListAdapter.Item.ItemFavorite item, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.item = item;
    }
}
