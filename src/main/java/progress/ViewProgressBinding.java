package progress;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_progress: a centred progress indicator, used as a loading dialog's view and as
 * an included loading state.
 */
public abstract class ViewProgressBinding extends ViewDataBinding {

    public ViewProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
