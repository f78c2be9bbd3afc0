package appbinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_main: the toolbar and the included content_main (support button and
 * unread badge). The bottom navigation and the nav host are looked up by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
                               ContentMainBinding contentMainInclude, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentMainInclude = contentMainInclude;
        this.toolbar = toolbar;
    }

    public final ContentMainBinding contentMainInclude;
    public final Toolbar toolbar;
}
