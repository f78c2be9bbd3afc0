/*
 * Converts between a design JSON tree and a LayerModel made of one background plus an ordered list
 * of foreground objects. parseLayers binds the tree through the EditorDesignTypeRef token and
 * sorts the mapped objects by type. serializeLayers builds the remote design back with the
 * background first. Both catch any exception, report it to metric and return Result.Error instead
 * of throwing.
 */
package app.editor.layers

import analytics2.AnalyticsHandler
import app.editor4.LayerModel
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.talreza.android.editor.api.data.remote.model.twod.RemoteEditorDesign
import com.talreza.android.editor.api.data.remote.model.twod.RemoteEditorObject
import com.talreza.android.editor.api.data.remote.model.twod.RemoteEditorObjects
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.ForegroundEditorObject
import layout.LayoutType
import result.Result

/**
 * Converts stored editor JSON into a LayerModel and back. Failures are reported to analytics and
 * returned as Result.Error rather than thrown.
 */
class EditorLayerMapper(
    private val objectMapper: ObjectMapper,
    private val metric: AnalyticsHandler
) {

    suspend fun parseLayers(designData: JsonNode): Result<LayerModel> =
        try {
            val foreground = mutableListOf<ForegroundEditorObject>()
            var background: BackgroundEditorObject? = null

            // traverse() gives Jackson a parser over the existing node, so the tree is bound to
            // RemoteEditorDesign without being written out as text first.
            val design = objectMapper
                .readValue(designData.traverse(), EditorDesignTypeRef())

            for (object2d in design.data.objects) {
                // This when has no else branch, so an object that maps to neither the background
                // nor the foreground type is skipped.
                when (val obj = object2d.map()) {
                    is BackgroundEditorObject -> {
                        // error() throws IllegalStateException, which the catch below turns into a
                        // reported Result.Error, so a second background fails the whole parse.
                        if (background != null) error("More than one background object in layer data")
                        background = obj
                    }
                    is ForegroundEditorObject -> foreground.add(obj)
                }
            }
            // Having no background also fails. After this check the compiler treats background as
            // non-null.
            if (background == null) error("No background object in layer data")
            Result.Success(LayerModel(background, foreground))
        } catch (e: Exception) {
            metric.reportError(e)
            Result.Error(e)
        }

    suspend fun serializeLayers(model: LayerModel): Result<JsonNode> =
        try {
            // The background goes at index 0, followed by the foreground objects in model order.
            // Parsing sorts by type, so position only matters within the foreground list.
            val remoteObjects = mutableListOf(
                RemoteEditorObject.fromEditorObject(model.background)
            ).apply {
                val forgroundObjects = model.foregroundObjects.map(RemoteEditorObject::fromEditorObject)
                addAll(forgroundObjects)
            }

            // The layout type comes from LayoutType.Two2d and the second field is the literal "1".
            // valueToTree converts the object to a JsonNode without serialising it to a string.
            val tree = objectMapper.valueToTree<JsonNode>(
                RemoteEditorDesign(
                    LayoutType.Two2d.type,
                    "1",
                    RemoteEditorObjects(remoteObjects)
                )
            )

            Result.Success(tree)
        } catch (e: Exception) {
            metric.reportError(e)
            Result.Error(e)
        }
}
