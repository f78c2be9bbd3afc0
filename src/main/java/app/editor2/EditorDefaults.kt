/*
 * Supplies the destination the editor opens in by default.
 */
package app.editor2

import app.features.Destination

object EditorDefaults {
    val defaultMode: Destination
        get() = Destination.EDITOR_2D
}
