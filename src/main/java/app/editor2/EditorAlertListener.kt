/*
 * Declares one no-argument callback, onDismiss, for reacting when an alert is dismissed.
 */
package app.editor2

interface EditorAlertListener {
    fun onDismiss()
}
