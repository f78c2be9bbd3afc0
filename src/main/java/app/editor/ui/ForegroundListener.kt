/*
 * Callbacks for reporting inserted, changed, cleared and reordered foreground objects.
 */
package app.editor.ui

import editor.draw.ForegroundObject

interface ForegroundListener {
    fun onItemsInserted(items: List<ForegroundObject>)
    fun onItemsChanged(items: List<ForegroundObject>)
    fun onItemsCleared()
    fun onItemsMoved()
}
