/*
 * Connects the view model's items LiveData to the adapter of the recycler view in the news list
 * layout. Every change sets a bit in dirtyFlags: 0x1 when the items LiveData changes, 0x2 when a
 * new view model is set, and 0x4 from invalidateAll. Each of these paths then asks for a rebind.
 * executeBindings takes a snapshot of the flags and clears them under the lock. It then
 * re-registers the LiveData observer in slot 0 and hands the current list to the adapter's differ.
 */
package app.news.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.talreza.android.BR
import com.talreza.android.R.id as ResourceIds
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView
import com.talreza.android.news.ui.NewsViewModel
import app.news.NewsListAdapter
import app.news.NewsListItem

/**
 * @see NewsListBinding
 */
class NewsListBinding2(component: DataBindingComponent?, root: View) :
        NewsListBinding(component, root, 1, bindings(component, root)[1] as OrientationAwareRecyclerView) {

    /**
     * Starts with every bit set, until invalidateAll in init replaces the value with 0x4.
     */
    private var dirtyFlags: Long = -1

    init {
        val bindings = bindings(component, root)
        (bindings[0] as ConstraintLayout).tag = null
        recyclerView.tag = null
        // Stores this binding as the root view's tag, so the binding can be found again from the
        // view.
        root.setTag(ResourceIds.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()

    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to clear it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel ->
                setViewModel(variable as NewsViewModel?)
            else ->
                variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the items LiveData that executeBindings registers with
            // updateLiveDataRegistration(0, ...); any other id reports no change.
            0 -> return onChangeViewModelItems(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelItems(viewModelItems: LiveData<*>?, id: Int): Boolean {
        // Only a whole-object change marks the items as dirty; any other field id returns false
        // and leaves the flags as they are.
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var viewModelItemsGetValue: List<NewsListItem>? = null
        val viewModel = viewModel
        var viewModelItems: LiveData<List<NewsListItem>>? = null

        // The mask 0x7 covers all three bits, so a changed list, a new view model and a full
        // invalidation all take this path.
        if (dirtyFlags and 0x7L != 0L) {
            viewModelItems = viewModel?.items
            updateLiveDataRegistration(0, viewModelItems)

            if (viewModelItems != null) {
                viewModelItemsGetValue = viewModelItems.value
            }
        }
        // A null list, or a view model that is still missing, leaves the adapter's current
        // contents as they are. The cast needs a NewsListAdapter to be attached before the first
        // bind.
        if (dirtyFlags and 0x7L != 0L) {
            // api target 1
            if (viewModelItemsGetValue != null) {
                (recyclerView.adapter as NewsListAdapter).differ.submitList(viewModelItemsGetValue)
            }
        }
    }

    /**
     * Sets bit 0x2, so the next executeBindings reads items from the new view model.
     */
    override fun setViewModel(viewModel: NewsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    companion object {

        /**
         * Asks for two bound views: index 0 is the root ConstraintLayout and index 1 is the
         * recycler view.
         */
        private fun bindings(bindingComponent: DataBindingComponent?, root: View): Array<Any?> =
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
    }
}
