/*
 * Exposes a view holder's layout manager and the key its saved state is filed under.
 */
package app.recyclerview.state

import androidx.recyclerview.widget.RecyclerView

interface SavedStateHolder {
    val layoutManagerState: RecyclerView.LayoutManager?
    val id: String
}
