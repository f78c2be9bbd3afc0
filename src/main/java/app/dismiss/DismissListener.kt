/*
 * Single-method callback, onDismiss, for code that must react to a dismissal.
 */
package app.dismiss

interface DismissListener {
    fun onDismiss()
}
