/*
 * Exposes three drawing-activity flags and a suspending export of the drawing to a file.
 */
package app.editor2

import java.io.File

interface DrawingStateSource {
    val transformingContent: Boolean
    val drawingPath: Boolean
    val movingCamera: Boolean
    suspend fun exportDrawing(file: File, compress: Boolean = true, quality: Int = 100)
}
