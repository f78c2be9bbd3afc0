/*
 * Identifies the three dialog action buttons, each with a fixed index.
 */
package app.dialog

enum class WhichButton(val index: Int) {
    POSITIVE(0),
    NEGATIVE(1),
    NEUTRAL(2);

    companion object
}
