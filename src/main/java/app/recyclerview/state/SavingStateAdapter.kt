/*
 * Keeps the scroll positions of nested scrollable views across recycling and list updates by
 * saving each SavedStateHolder's layout manager state into savedStates under the holder's id.
 * Holders in visibleScrollableViews are keyed by hashCode and held only weakly. Recycling saves
 * one holder's state and drops it from that map. submitList saves the state of every holder still
 * reachable and clears the map before handing the list to ListAdapter.
 */
package app.recyclerview.state

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Saving Scrollable View State Adapter
 * Saving states for all current visible recycler views (or any type of view that implements `SavedStateHolder` interface)
 * */
abstract class SavingStateAdapter <T: Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {
    val savedStates: HashMap<String, Parcelable?> = hashMapOf()
    val visibleScrollableViews = hashMapOf<Int, ViewHolderRef>()

    override fun onViewRecycled(holder: VH) {
        if (holder is SavedStateHolder) {
            // A holder without a layout manager stores null for its id.
            val state = holder.layoutManagerState?.onSaveInstanceState()
            savedStates[holder.id] = state
            visibleScrollableViews.remove(holder.hashCode())
        }
    }

    override fun submitList(list: List<T>?) {
        // States are captured before super.submitList, because the diff may rebind or recycle
        // these holders.
        visibleScrollableViews.values.forEach {
            val savedStateHolder = it.reference.get()
            if (savedStateHolder != null) {
                savedStates[it.id] = savedStateHolder.layoutManagerState?.onSaveInstanceState()
            }
        }
        visibleScrollableViews.clear()
        super.submitList(list)
    }

    data class ViewHolderRef(val id: String, val reference: WeakReference<SavedStateHolder>)

}
