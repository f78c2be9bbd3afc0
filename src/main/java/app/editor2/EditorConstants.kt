/*
 * Holds the default editor mode, the 2D destination, passed with feature-gated editor commands.
 */
package app.editor2

import app.features.Destination

internal object EditorConstants {
    val DEFAULT_MODE = Destination.EDITOR_2D
}
