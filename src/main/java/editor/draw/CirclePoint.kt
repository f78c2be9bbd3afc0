/*
 * Holds a point's center coordinates and a mutable TouchZone tag.
 */
package editor.draw

import com.talreza.android.editor.impl.ui.twod.TouchZone

data class CirclePoint(
    val centerX: Float,
    val centerY: Float,
    var type: TouchZone,
)
