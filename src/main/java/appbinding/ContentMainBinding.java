package appbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of content_main: the support button and its unread-messages badge.
 */
public abstract class ContentMainBinding extends ViewDataBinding {

    public ContentMainBinding(Object bindingComponent, View root, int localFieldCount,
                              FloatingActionButton helpshipButton, AppCompatTextView helpshipBadgeUnreadMessages) {
        super(bindingComponent, root, localFieldCount);
        this.helpshipButton = helpshipButton;
        this.helpshipBadgeUnreadMessages = helpshipBadgeUnreadMessages;
    }

    public final FloatingActionButton helpshipButton;
    public final AppCompatTextView helpshipBadgeUnreadMessages;
}
