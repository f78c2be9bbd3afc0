/*
 * Binds one cover list row to its product item, selection flag and editor view model, and passes
 * row taps to the view model. Each setter, and each change of the observed loading LiveData, ORs a
 * bit into dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views tied to them. Bit 0x10 comes from invalidateAll and
 * forces every block, including the click listener setup. Slots 1 to 4 of the mapped bindings
 * array go to the parent, and slot 0 is the root layout.
 */
package editor.binding

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import app.support2.AppUtil
import com.bumptech.glide.Glide
import editor.binding.listeners.BindingClickListener

/**
 * The 1 passed up matches the single local field id, 0, that onFieldChange handles.
 */
open class CoverItemBinding3 private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    CoverItemBinding2(component, root, 1, bindings[2] as AppCompatImageView, bindings[1] as AppCompatImageView, bindings[3] as View, bindings[4] as AppCompatTextView), BindingClickListener.ClickCallback {
    // --- fields
    private var dirtyFlags: Long = -1
    private val rootLayout: ConstraintLayout
    /**
     * Created once in init with source id 1; onClick does not read the id.
     */
    private val clickCallback: View.OnClickListener

    /**
     * Maps five views under root, with no extra id table, then runs the private constructor.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 5, null, null)
    )

    /**
     * Local id 0 is the LiveData registered in executeBindings; any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelIsCoverEnabled(obj as LiveData<Boolean?>?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModelIsCoverEnabled(liveData: LiveData<Boolean?>?, fieldId: Int): Boolean {
        // Only property id 0 marks the row dirty, and returning true reports that a rebind is
        // needed.
        return if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            true
        } else {
            false
        }
    }

    /**
     * Example: after only setSelected, the flags are 0x4, so the 0x1b and 0x12 blocks are skipped
     * and only the start margin is updated.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val product = mProduct
        val selected = mSelected
        val viewModel = mViewModel
        var removable = false
        var productTitle: String? = null
        var productThumbnail: String? = null
        var borderVisible = false
        var coverEnabled = false
        // 0x1b covers loading, product, view model and invalidation; the selected bit alone does
        // not reach this block.
        if (dirtyFlags and 0x1bL != 0L) {
            if (dirtyFlags and 0x12L != 0L) {
                if (product != null) {
                    val item = product.product
                    // borderVisible comes from the item's own selected field, separate from the
                    // selected variable that drives the margin.
                    borderVisible = product.selected
                    if (item != null) {
                        productThumbnail = item.thumbUrl
                        productTitle = item.name
                    }
                }
            }
            var isCoverEnabled: LiveData<Boolean>? = null
            // With no view model, removable and coverEnabled both stay false, so the cover image
            // is hidden.
            if (viewModel != null) {
                removable = product != null && viewModel.isProductSelectable(product)
                isCoverEnabled = viewModel.coverDelegate.isLoading()
            }
            updateLiveDataRegistration(0, isCoverEnabled)
            // safeUnbox turns a null value into false.
            coverEnabled = ViewDataBinding.safeUnbox(isCoverEnabled?.value)
        }
        val isSelected = if (dirtyFlags and 0x14L != 0L) {
            ViewDataBinding.safeUnbox(selected)
        } else {
            false
        }
        if (dirtyFlags and 0x1bL != 0L) {
            // The lock badge marks products a free user has to buy first.
            AppUtil.setVisibleOrGone(coverImage, coverEnabled && removable)
        }
        // A product change or invalidation refreshes thumbnail, divider and title; with a null
        // product all three get null or false, which clears what the row showed before.
        if (dirtyFlags and 0x12L != 0L) {
            Glide.with(removeImage).load(productThumbnail).into(removeImage)
            AppUtil.setVisibleOrGone(divider, borderVisible)
            TextViewBindingAdapter.setText(titleText, productTitle)
        }
        // Selected rows get a start margin of 0, others the editor_cover_item_space dimension;
        // assigning layoutParams back is what makes the view lay out again with the new margin.
        if (dirtyFlags and 0x14L != 0L) {
            val margin = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            if (isSelected) {
                margin.marginStart = 0
            } else {
                margin.marginStart = rootLayout.context.resources.getDimensionPixelSize(R.dimen.editor_cover_item_space)
            }
            rootLayout.layoutParams = margin
        }
        // Only invalidateAll sets 0x10, so the listener is attached on the first pass and after
        // any later invalidateAll.
        if (dirtyFlags and 0x10L != 0L) {
            rootLayout.setOnClickListener(clickCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10
        }
        requestRebind()
    }

    /**
     * Ids 6, 7 and 24 are the same ones the setters pass to notifyPropertyChanged; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            6 -> setSelected(variable as Boolean?)
            7 -> setProduct(variable as CoverItem.ProductItem?)
            24 -> setViewModel(variable as EditorViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Each setter stores the value, ORs its bit, notifies the property id and schedules a rebind;
     * the views change only when executeBindings runs.
     */
    override fun setSelected(selected: Boolean?) {
        this.mSelected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setProduct(product: CoverItem.ProductItem?) {
        this.mProduct = product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    override fun setViewModel(viewModel: EditorViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    /**
     * A tap does nothing until both a product and a view model are set.
     */
    final override fun onClick(sourceId: Int, callbackArg: View) {
        val variableProduct = mProduct
        val variableViewModel = mViewModel
        if (variableViewModel != null && variableProduct != null) {
            variableViewModel.selectProduct(variableProduct.product)
        }
    }

    /**
     * This block runs after the field initializers, so dirtyFlags is already -1 here;
     * invalidateAll narrows it to 0x10 and schedules the first full bind. Tagging root with this
     * binding lets the binding be found from the view.
     */
    init {
        coverImage.setTag(null)
        removeImage.setTag(null)
        divider.setTag(null)
        titleText.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        clickCallback = BindingClickListener(this, 1)
        invalidateAll()
    }
}
