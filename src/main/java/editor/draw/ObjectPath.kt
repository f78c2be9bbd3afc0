/*
 * Keeps an editable polyline in two forms: a Path plus a segment list in pixels, and a PathCommand
 * list in dp for the model. moveTo and lineTo append to both and refresh bounds, center and
 * corners. loadPath clears everything and replays a model path through those same methods, so the
 * commands are rebuilt from the input.
 */
package editor.draw

import android.graphics.Path
import android.graphics.RectF
import app.support.path
import com.talreza.android.base.graphics.Float3
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.PathCommand

class ObjectPath(
    private val resourcesConfig: ResourcesConfig,
    editorObject: EditorObject?,
) {

    private var lastX = 0f
    private var lastY = 0f
    val center = FloatArray(2)
    val bounds = RectF()
    val corners = FloatArray(8)

    val path = Path()
    val points = mutableListOf<Float>()
    val commands = mutableListOf<PathCommand>()
    val isEmpty: Boolean
        get() = path.isEmpty

    init {
        editorObject?.let {
            loadPath(it.path)
        }
    }

    fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
        // Commands are stored in dp, so at density 2 moveTo(20, 10) records MoveTo(10, 5).
        commands += PathCommand.MoveTo(Float3(x / resourcesConfig.density, y / resourcesConfig.density))
        lastX = x
        lastY = y
        updateBounds()
    }

    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
        // Each lineTo appends one segment as four floats, start then end, while moveTo adds none,
        // so a lineTo before any moveTo starts its segment at (0, 0).
        points += lastX
        points += lastY
        points += x
        points += y
        commands += PathCommand.LineTo(Float3(x / resourcesConfig.density, y / resourcesConfig.density))
        lastX = x
        lastY = y
        updateBounds()
    }

    fun loadPath(
        editorObjectPath: EditorObjectPath?
    ) {
        path.reset()
        points.clear()
        commands.clear()
        lastX = 0f
        lastY = 0f
        // Only LineTo and MoveTo commands are replayed, and a null path or null command list
        // leaves the object empty.
        editorObjectPath?.commands?.forEach {
            val commandX = it.point.x * resourcesConfig.density
            val commandY = it.point.y * resourcesConfig.density
            when (it) {
                is PathCommand.LineTo -> lineTo(commandX, commandY)
                is PathCommand.MoveTo -> moveTo(commandX, commandY)
            }
        }
        updateBounds()
    }

    private fun updateBounds() {
        path.computeBounds(bounds, true)
        center[0] = bounds.centerX()
        center[1] = bounds.centerY()
        // Corners are stored as x,y pairs in the order top-left, top-right, bottom-left,
        // bottom-right.
        corners[0] = bounds.left
        corners[1] = bounds.top
        corners[2] = bounds.right
        corners[3] = bounds.top
        corners[4] = bounds.left
        corners[5] = bounds.bottom
        corners[6] = bounds.right
        corners[7] = bounds.bottom
    }
}
