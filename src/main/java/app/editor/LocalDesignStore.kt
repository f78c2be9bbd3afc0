/*
 * Reads a design's layer model and writes a layer model to a given file, each returning a Result.
 */
package app.editor

import app.editor4.LayerModel
import com.talreza.android.design.data.local.model.Design
import result.Result
import java.io.File

/**
 * Data source for design
 */
interface LocalDesignStore {
    suspend fun readDesign(design: Design): Result<LayerModel>

    suspend fun writeDesign(design: LayerModel, file: File): Result<Unit>
}
