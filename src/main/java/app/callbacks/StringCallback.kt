/*
 * Single-method callback interface delivering one non-null String result to its implementer.
 */
package app.callbacks

interface StringCallback {
    fun onResult(result: String)
}
