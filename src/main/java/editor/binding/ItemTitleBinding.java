/*
 * Declares the tutorial row binding: four final views, the TutorialItem to display, a
 * ClickListener<String> that receives data from the item, and a static helper that inflates the
 * editor_tutorial_item layout. The subclass implements setItem and setTitle to mark which parts
 * need rebinding.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import app.binding.ClickListener;
import tutorial.ui.TutorialItem;

public abstract class ItemTitleBinding extends ViewDataBinding {

    /**
     * Always 0; the value is assigned in the static block below.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemTitleBinding(final Object bindingComponent, final View root, final int localFieldCount,
                            final AppCompatImageView iconView, final AppCompatTextView labelView, final AppCompatImageView secondIconView, final AppCompatTextView secondLabelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.secondIconView = secondIconView;
        this.secondLabelView = secondLabelView;
    }

    public abstract void setTitle(ClickListener<String> title);

    public abstract void setItem(TutorialItem item);

    /**
     * DataBindingUtil.inflate returns the binding registered for R.layout.editor_tutorial_item;
     * attachToRoot has the usual LayoutInflater meaning.
     */
    public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_tutorial_item, root, attachToRoot);
    }

    public TutorialItem item;
    /**
     * A ClickListener<String>, not text: the subclass passes it the item's video URL when iconView
     * is tapped.
     */
    public ClickListener<String> title;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    public final AppCompatImageView secondIconView;
    public final AppCompatTextView secondLabelView;
}
