/*
 * Binds one tutorial row. When the item changes, it copies the description, title and image into
 * the views, shows iconView only for a non-blank video URL, and gives header rows a larger title
 * and a visible divider. setItem, setTitle and invalidateAll set bits in dirtyFlags and request a
 * rebind, and executeBindings acts only on those bits. A tap on iconView comes back through
 * onClick, which hands the current item's video URL to the title listener.
 */
package editor.binding;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talreza.android.R;

import app.binding.ClickListener;
import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;
import tutorial.ui.TutorialItem;

public class ItemTitleBindingImpl extends ItemTitleBinding implements BindingClickListener.ClickCallback {

    /**
     * Holds the pending work as bits: 0x1 means the item changed, 0x2 the title listener changed,
     * and 0x4 a full invalidation. The constructor's invalidateAll replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public final View divider;

    public final View.OnClickListener clickListener;

    public ItemTitleBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private ItemTitleBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1], // iconView
                (AppCompatTextView) bindings[4], // labelView
                (AppCompatImageView) bindings[2], // secondIconView
                (AppCompatTextView) bindings[3]); // secondLabelView

        // Clears the binding tags on the four views, on the row's ConstraintLayout at bindings[0]
        // (which has no field of its own) and on the divider.
        iconView.setTag(null);
        labelView.setTag(null);
        secondIconView.setTag(null);
        secondLabelView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        divider = (View) bindings[5];
        divider.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Source id 1 is the only id, so onClick does not switch on it.
        clickListener = new BindingClickListener(this, 1);

        invalidateAll();
    }

    private static Object[] mapBindings(final DataBindingComponent bindingComponent, final View root) {
        // Six slots, indices 0 to 5 as cast in the constructor; no views are found by id alone and
        // no layouts are included.
        return ViewDataBinding.mapBindings(bindingComponent, root,
                6, // NUM_BINDINGS
                null, // IncludedLayouts
                null); // viewsWithIds
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 routes to setItem and id 8 to setTitle; other ids return false. A value of the
        // wrong type fails at the cast.
        if (variableId == 23) {
            setItem((TutorialItem) variable);
        } else if (variableId == 8) {
            setTitle((ClickListener<String>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(final ClickListener<String> Variable) {
        this.title = Variable;
        synchronized (this) {
            // Bit 0x2 triggers a rebind but has no view work of its own, because onClick reads
            // this.title when the tap happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setItem(final TutorialItem Variable) {
        this.item = Variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TutorialItem item = this.item;
        float labelSizeJAppContextResourcesDimension = (float) 0;
        // Item fields are re-read when the item changed or on a full invalidation (0x1 | 0x4).
        long itemDirtyFlags = dirtyFlags & 0x5L;
        boolean videoUrlNotBlank;
        boolean itemHeader;
        int itemIconRes;
        String itemDesc;
        String itemTitle;

        if (itemDirtyFlags != 0) {
            if (item != null) {
                // read item.videoUrl
                String itemVideoUrl = item.getVideoUrl();
                // Null, empty and whitespace-only URLs all give false; for example, a URL of a
                // single space hides iconView.
                videoUrlNotBlank = true;
                if (itemVideoUrl == null || kotlin.text.StringsKt.isBlank(itemVideoUrl)) {
                    videoUrlNotBlank = false;
                }
                itemTitle = item.getTitle();
                itemHeader = item.getHeader();
                itemIconRes = item.getImage();
                itemDesc = item.getDesc();
            } else {
                // A null item clears both texts, uses image resource 0, and treats the row as a
                // non-header without a video.
                itemDesc = null;
                itemTitle = null;
                videoUrlNotBlank = false;
                itemHeader = false;
                itemIconRes = 0;
            }
            if (itemDirtyFlags != 0) {
                if (itemHeader) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read item.header ? 13sp : 11sp
            labelSizeJAppContextResourcesDimension = secondLabelView.getResources().getDimension(itemHeader ? R.dimen._13ssp : R.dimen._11ssp);
        } else {
            // With no item-related bit set, these defaults never reach the views, because the
            // update block below checks the same 0x5 mask.
            itemDesc = null;
            itemTitle = null;
            videoUrlNotBlank = false;
            itemHeader = false;
            itemIconRes = 0;
        }
        if ((dirtyFlags & 0x5) != 0) {

            // Shows iconView only for an item with a non-blank video URL, which is the value a tap
            // later sends.
            AppUtil.setVisibleOrGone(this.iconView, videoUrlNotBlank);
            TextViewBindingAdapter.setText(this.labelView, itemDesc);
            AppCompatImageView secondIconView = this.secondIconView;
            secondIconView.setImageResource(itemIconRes);
            TextViewBindingAdapter.setText(this.secondLabelView, itemTitle);
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling twice. Header rows use _13ssp and all other rows, including a null
            // item, use _11ssp.
            this.secondLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizeJAppContextResourcesDimension);
            // Divider visibility follows itemHeader.
            AppUtil.setVisibleOrGone(this.divider, itemHeader);
        }
        if ((dirtyFlags & 0x4) != 0) {

            // The listener is set only on a full invalidation; it stays valid across item and
            // title changes because onClick reads the current fields.
            this.iconView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TutorialItem item = this.item;
        ClickListener<String> title = this.title;
        // Both the listener and the item must be set, otherwise the tap is dropped. The URL is
        // read at tap time, not at bind time.
        if (title != null && item != null) {
            title.onClick(item.getVideoUrl());
        }
    }
}
