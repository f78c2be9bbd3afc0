/*
 * LiveData observer for EditorViewModel3 that rebuilds the layer list when a background object, an
 * object list or a UUID changes. Kind only selects the type the new value is cast to. Each branch
 * then recomputes getLayerItems and sets it on the layer-items LiveData. A non-null value of the
 * wrong type for its kind throws ClassCastException.
 */
package app.editor2;

import androidx.lifecycle.Observer;

import com.talreza.android.editor.api.model.BackgroundEditorObject;

import java.util.List;
import java.util.UUID;

public final class EditorObserver implements Observer {
    public final int kind;
    public final EditorViewModel3 owner;

    public EditorObserver(EditorViewModel3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // every observed change refreshes the layer items
        switch (this.kind) {
            case 0: {
                EditorViewModel3 viewModel = this.owner;
                BackgroundEditorObject backgroundEditorObject = (BackgroundEditorObject) obj;
                viewModel.getLayerItemsLiveData().setValue(viewModel.getLayerItems());
                return;
            }
            case 1: {
                EditorViewModel3 viewModel = this.owner;
                List list = (List) obj;
                viewModel.getLayerItemsLiveData().setValue(viewModel.getLayerItems());
                return;
            }
            default: {
                EditorViewModel3 viewModel = this.owner;
                UUID uuid = (UUID) obj;
                viewModel.getLayerItemsLiveData().setValue(viewModel.getLayerItems());
                return;
            }
        }
    }
}
