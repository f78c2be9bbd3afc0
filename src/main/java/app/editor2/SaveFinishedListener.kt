/*
 * Declares one no-argument callback, onSaveFinished, for listeners told when a save finishes.
 */
package app.editor2

interface SaveFinishedListener {
    fun onSaveFinished()
}
