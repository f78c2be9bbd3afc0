/*
 * Describes analytics events for editing tools. Every ToolEvent exposes a nullable ToolAction
 * naming the tool involved and a Dimension of "2d" or "ar". Its three concrete subclasses,
 * Previewed, Committed and Cancelled, have identical fields and differ only in which
 * AnalyticsMapper method accept calls. Each ToolAction subclass reports a fixed name through
 * NamedAction and carries tool-specific details such as the affected DesignLayer or an order or
 * result enum. Cutout and Texture can also nest a StrokeTool or CanvasTool, which are NamedActions
 * themselves.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.objects.DesignLayer

sealed class ToolEvent : TrackableEvent {

    /**
     * Declaring action and type abstract forces each subclass to supply them, so code holding any
     * ToolEvent can read both without knowing the subclass.
     */
    abstract val action: ToolAction?

    abstract val type: Dimension

    enum class Dimension(val value: String) {
        TWO_D("2d"),
        AR("ar")
    }

    sealed class ToolAction : NamedAction {

        /**
         * CutoutResult and TextureResult both have a CANCELED constant with the value "canceled",
         * but they are distinct types and cannot be used in place of each other.
         */
        enum class CutoutResult(val value: String) {
            CUTOUT("cutout"),
            CLONE("clone"),
            CANCELED("canceled"),
        }

        enum class TextureResult(val value: String) {
            DONE("done"),
            CANCELED("canceled"),
        }

        enum class StrokeType(val value: String) {
            FREEFORM("freeform"),
            LINE("line"),
            SHAPE("shape"),
        }

        enum class FlipAction(val value: String) {
            FLIP_HORIZONTALLY("flip_horizontally")
        }

        enum class UndoRedoAction(val value: String) {
            UNDO("undo"),
            REDO("redo"),
        }

        enum class ArrangeOrder(val value: String) {
            FORWARD("forward"),
            BACKWARD("backward"),
            TO_FRONT("to_front"),
            TO_BACK("to_back"),
        }

        enum class ArrangeSource(val value: String) {
            EDITOR("editor"),
            DESIGN_LAYER_LIST("designlayer_list"),
        }

        /**
         * The result and strokeTool parameters default to null, so a Cutout can be built with only
         * its layer, and asset must still be passed explicitly, even as null.
         */
        class Cutout(
            val asset: DesignLayer?,
            val result: CutoutResult? = null,
            val strokeTool: StrokeTool? = null
        ) : ToolAction() {
            override val name: String = "cutout"
        }

        /**
         * Every parameter defaults to null, so Texture() alone is a valid action.
         */
        class Texture(
            val asset: DesignLayer? = null,
            val textureResult: TextureResult? = null,
            val canvasTool: CanvasTool? = null
        ) : ToolAction() {
            override val name: String = "texture"
        }

        /**
         * StartOver carries no details, so a single object stands for every occurrence.
         */
        object StartOver : ToolAction() {
            override val name: String
                get() = "start_over"
        }

        class Flip(
            val asset: DesignLayer?,
            val action: FlipAction
        ) : ToolAction() {
            override val name: String = "flip"
        }

        /**
         * Only the direction is recorded, and no layer is attached.
         */
        class UndoRedo(
            val action: UndoRedoAction
        ) : ToolAction() {
            override val name: String = "undo_redo"
        }

        class Arrange(
            val asset: DesignLayer?,
            val action: ArrangeOrder,
            val source: ArrangeSource
        ) : ToolAction() {
            override val name: String = "arrange"
        }

        /**
         * CanvasStrokeAdded and StrokeAdded both report "stroke_added", so only the class, not the
         * name, tells whether the stroke came through a Texture's CanvasTool or a Cutout's
         * StrokeTool.
         */
        sealed class CanvasTool : NamedAction {
            object MoveCanvas : CanvasTool() {
                override val name: String
                    get() = "move_canvas"
            }

            class CanvasStrokeAdded(val strokeType: StrokeType) : CanvasTool() {
                override val name: String = "stroke_added"
            }

            object Draw : CanvasTool() {
                override val name: String
                    get() = "draw"
            }

            object ChangeProduct : CanvasTool() {
                override val name: String
                    get() = "change_product"
            }
        }

        sealed class StrokeTool : NamedAction {
            /**
             * The abstract strokeType makes each StrokeTool subclass supply a StrokeType, and
             * StrokeAdded does so as a constructor property.
             */
            abstract val strokeType: StrokeType

            class StrokeAdded(override val strokeType: StrokeType) : StrokeTool() {
                override val name: String = "stroke_added"
            }
        }
    }

    class Previewed(
        override val action: ToolAction?,
        override val type: Dimension
    ) : ToolEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapToolUsed(this)
    }

    class Committed(
        override val action: ToolAction?,
        override val type: Dimension
    ) : ToolEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapToolStarted(this)
    }

    class Cancelled(
        override val action: ToolAction?,
        override val type: Dimension
    ) : ToolEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapToolFinished(this)
    }
}
