/*
 * Binds the tutorial list screen to its view model and pushes the view model's tutorials LiveData
 * into the list's adapter. The LiveData change (0x1), the view model setter (0x2) and
 * invalidateAll (0x4) each mark dirtyFlags and request a rebind. All three bits fall inside the
 * 0x7 mask, so every pass re-reads the LiveData and resubmits the list. The close image is only
 * mapped, through sViewsWithIds, and gets no binding here.
 */
package editor.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.tutorial.TutorialViewModel
import tutorial.ui.TutorialAdapter
import tutorial.ui.TutorialItem

/**
 * The 1 passed up matches the single local field id, 0, handled in onFieldChange.
 */
open class TutorialBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    TutorialListBinding(component, root, 1, bindings[2] as AppCompatImageView, bindings[1] as RecyclerView) {
    // --- fields
    private var dirtyFlags: Long = -1

    /**
     * Local id 0 is the tutorials LiveData registered in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 ->
                onChangeViewModelTutorialItems(
                    obj as LiveData<List<TutorialItem>>?,
                    fieldId
                )
            else -> false
        }
    }

    private fun onChangeViewModelTutorialItems(liveData: LiveData<List<TutorialItem>>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            true
        } else {
            false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 24 is accepted; any other id returns false.
        if (variableId != 24) return false
        setViewModel(variable as TutorialViewModel?)
        return true
    }

    override fun setViewModel(viewModel: TutorialViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val viewModel = viewModel
        var tutorialItems: List<TutorialItem>? = null
        // With no view model, or no value in the LiveData yet, tutorialItems stays null.
        if (dirtyFlags and 0x7L != 0L) {
            val tutorialItemsData = if (viewModel != null) viewModel.tutorials else null
            updateLiveDataRegistration(0, tutorialItemsData)
            if (tutorialItemsData != null) {
                tutorialItems = tutorialItemsData.value
            }
        }

        if (dirtyFlags and 0x7L != 0L) {
            val recyclerView: RecyclerView = tutorialList
            // A null list leaves the adapter as it is.
            if (tutorialItems != null) {
                // The list must already carry a TutorialAdapter; the cast fails otherwise.
                val adapter = recyclerView.adapter as TutorialAdapter
                adapter.submitList(tutorialItems)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x4 alone still matches the 0x7 mask, so the first pass does the full bind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    companion object {
        /**
         * The close image has an id but no binding expression; it is mapped to slot 2.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.fragment_tutorial_close, 2)
        }
    }

    /**
     * Three slots: root at 0, list at 1 and close image at 2.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(
            component,
            root,
            3,
            null,
            sViewsWithIds
        )
    )

    /**
     * This block runs after dirtyFlags is set to -1; invalidateAll narrows it to 0x4 and schedules
     * the first bind.
     */
    init {
        tutorialList.setTag(null)
        val aroot = bindings[0] as FrameLayout
        aroot.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
