/*
 * Reads and writes a design's layer model as JSON files, moving each call onto the IO dispatcher.
 * Reading parses the file into a JSON tree, picks a parser by matching the tree's "type" field
 * against LayoutType, and hands the tree to EditorLayerMapper. Writing uses the Two2d mapper to
 * serialize the layers and writes the result as JSON text. Both methods catch exceptions, log them
 * and report them through the analytics handler, then return Result.Error instead of throwing.
 */
package app.editor

import analytics2.AnalyticsHandler
import app.editor.layers.EditorLayerMapper
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import app.editor.util.logThrowable
import app.editor4.LayerModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.talreza.android.design.data.local.model.Design
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import layout.LayoutType
import result.Result

/**
 * [LocalDesignStore] implementation for persisting and retrieving design data locally.
 */
class DefaultEditorRepository(
  private val objectMapper: ObjectMapper,
  private val metric: AnalyticsHandler
) : LocalDesignStore {

  override suspend fun readDesign(design: Design): Result<LayerModel> =
    withContext(Dispatchers.IO) {
      return@withContext try {
        val localFilePath = design.localDesignData
        val localFile =
          if (localFilePath != null) File(localFilePath) else null
        // A null path and a path to a missing file end in the same exception, which the catch
        // below turns into Result.Error.
        if (localFile == null || !localFile.exists()) {
          throw Exception("local design data path not found")
        }

        val root = objectMapper.readTree(localFile)
        // A missing "type" field yields null here, and the lookup below then compares each
        // LayoutType's type against null.
        val type = root.get("type")?.asText()
        val version = root.get("version")?.asText()

        val layoutType = LayoutType.values().firstOrNull { it.type == type }
        // Only Two2d has a parser, so any other layout, or no matching layout at all, becomes null
        // and the elvis throws.
        val layerParser = when (layoutType) {
          LayoutType.Two2d -> EditorLayerMapper(objectMapper, metric)
          else -> null
        } ?: throw Exception("unable to find parser")

        // The mapper's Result is returned as is, so errors it reports as a value are not logged or
        // reported here.
        layerParser.parseLayers(root)
      } catch (e: Exception) {
        logThrowable(e)
        metric.reportError(e)
        Result.Error(e)
      }
    }

  override suspend fun writeDesign(layer: LayerModel, file: File): Result<Unit> =
    withContext(Dispatchers.IO) {
      try {
        // The layout is fixed, so the when below always takes the Two2d branch.
        val layoutType = LayoutType.Two2d
        val layerParser = when (layoutType) {
          LayoutType.Two2d -> EditorLayerMapper(objectMapper, metric)
          else -> null
        } ?: throw Exception("unable to find parser")

        val serializeResult = layerParser.serializeLayers(layer)
        // When serializeResult has no value, the file is not touched and a generic error is
        // returned without logging or reporting.
        if (serializeResult.hasValue()) {
          val json = objectMapper.writeValueAsString(serializeResult.getSuccessOrNull())
          // writeText replaces any existing content and encodes as UTF-8 by default.
          file.writeText(json)
          return@withContext Result.Success(Unit)
        }
        return@withContext Result.Error(Exception("Unexpected result"))
      } catch (e: Exception) {
        logThrowable(e)
        metric.reportError(e)
        Result.Error(e)
      }
    }
}
