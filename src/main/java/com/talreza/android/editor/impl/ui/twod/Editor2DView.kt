/*
 * Draws an editor scene and turns touches into edits. A camera combines a base transform, which
 * syncCamera refits so the background fits the view, with a pan-and-zoom content transform.
 * Drawing goes through the camera's matrix, and touch points are mapped back through it. Each
 * ACTION_DOWN picks a Mode from the current EditorState and the object under the finger. Callbacks
 * from EditorTouchHandler then add up changes in transformation, contentDelta or a path stroke,
 * and endGesture reports the result once on release. Object views are kept per id and reloaded
 * through Glide only when their texture changes.
 */
package com.talreza.android.editor.impl.ui.twod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import analytics2.AnalyticsHandler
import app.editor.ui.EditorTouchHandler
import app.editor.ui.EditorTouchListener
import app.editor.ui.HiltEditor2DView
import app.editor.ui.ImageLoadListener
import app.editor.ui.TargetBitmapLoader
import app.editor.util.compressBitmapToFile
import app.editor.util.getTextureUri
import app.editor.util.logDebug
import app.editor.util.logInfo
import app.editor2.CoverTransformListener
import app.editor2.EditorAlertListener
import app.editor2.EditorObjectListener
import app.editor2.EditorObjectListener2
import app.editor2.EditorObjectPathListener
import app.editor2.ForegroundTransformListener
import app.editor2.ObjectsChangeListener
import app.editor2.PositionListener
import app.editor2.SaveFinishedListener
import app.support.withPosition
import app.transform.TransformState
import app.util2.isIdentity
import com.bumptech.glide.Glide
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import editor.draw.BackgroundEditorView
import editor.draw.BitmapBoundsDrawer
import editor.draw.DefaultHandleBitmaps
import editor.draw.EditorObjectView
import editor.draw.ForegroundObject
import editor.draw.ObjectPath
import editor.draw.RectOutlineDrawer
import editor.draw.ResourcesConfig
import editor.draw.ShadowPainter
import editor.draw.ViewportTransform
import gesture.ScaleEvent
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The 2D canvas: draws the background photo and the foreground objects through a camera that fits
 * the photo into the view, and selects, moves, scales and rotates objects by touch. Changes are
 * reported through the listeners; the model comes back through the setters.
 */
class Editor2DView(context: Context, attrs: AttributeSet?) : HiltEditor2DView(context, attrs) {

    @Inject
    lateinit var metric: AnalyticsHandler

    /** Foreground object views by object id, in drawing (z) order. */
    class Scene {
        /**
         * Insertion order is set to list order by setForegroundObjects. Drawing walks it forward,
         * and hit-testing walks it in reverse, so the topmost object wins.
         */
        val foregroundObjects = LinkedHashMap<UUID, ForegroundObject>()
    }

    /** Receives bitmaps loaded for a layer. */
    interface BitmapCallback {
        fun onLoaded(bitmap: Bitmap)
        fun onError(throwable: Exception)
    }

    /** Scales the selected object by handle drags. */
    inner class GestureHandler {
        /**
         * Scales into the shared transformation, so the change is reported with the rest of the
         * gesture in endGesture.
         */
        fun moveSelectedNode(scaleX: Float, scaleY: Float) {
            gestureView?.scaleBy(scaleX, scaleY, transformation)
            invalidate()
        }
    }

    /**
     * Chosen in startGesture on ACTION_DOWN and reset to NONE in endGesture; each gesture callback
     * branches on it.
     */
    private enum class Mode { NONE, OBJECT, HANDLE, CAMERA, CONTENT, PATH }

    /**
     * Shared with the camera and the drawers; onSizeChanged writes the view size into it.
     */
    private val config = ResourcesConfig(context)
    private val handleBitmaps = DefaultHandleBitmaps(context)
    private val camera = ViewportTransform(config)
    private val touchHandler = EditorTouchHandler(context, TouchListener())
    private val gestureHandler = GestureHandler()
    /**
     * The Main dispatcher starts loads on the UI thread, and SupervisorJob keeps one failed load
     * from cancelling the others. Children are cancelled on detach.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val scene = Scene()

    /** The in-progress change of the object being touched, applied on release. */
    val transformation = TransformState()

    private var background: BackgroundEditorView? = null
    val backgroundObject: EditorObjectView<BackgroundEditorObject>?
        get() = background

    /** Handle drags stop scaling below this size, in view pixels. */
    internal val minSizeToScale: Float
        get() = config.sizingHandleCorner * 2f

    var onContentTransformedListener: CoverTransformListener? = null
    var onObjectTransformedListener: ForegroundTransformListener? = null
    var onObjectSizeChangedListener: PositionListener? = null
    var onPathDrawnListener: EditorObjectPathListener? = null
    var onDoubleTapListener: EditorObjectListener? = null
    var onSingleTapListener: EditorObjectListener2? = null
    var onBackgroundLoadedListener: SaveFinishedListener? = null
    var onBackgroundErrorListener: EditorAlertListener? = null
    var onLoadLayersListener: ObjectsChangeListener? = null

    private var currentState: EditorState? = null
    private var selectedId: UUID? = null
    private var drawingPath = false
    private var movingCamera = false
    private var transformingContent = false
    private val path = ObjectPath(config, null)
    private var stroke: ObjectPath? = null
    private var mode = Mode.NONE
    private var gestureView: EditorObjectView<out EditorObject>? = null
    /**
     * Which handle startGesture hit, written by hitHandle and read when a handle scale event
     * arrives; cleared in endGesture.
     */
    private var zone = TouchZone.NONE
    /**
     * Distance in view pixels from the finger to the object's centre, updated on each corner-scale
     * event so every scale factor is relative to the previous event.
     */
    private var handleSpan = 0f
    /**
     * Replaced on every ACTION_DOWN; holds the cover content's pan and zoom in density-independent
     * units.
     */
    private var contentDelta = TransformState()
    /**
     * Scratch buffer of four (x, y) pairs, reused by startGesture and hitHandle to avoid
     * allocating on touch.
     */
    private val points = FloatArray(8)

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
        strokeWidth = config.selectedStrokeSize.toFloat()
    }
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
        strokeWidth = config.strokeSize.toFloat()
        // Dashes alternate a drawn segment of pathEffectLine pixels with a gap of
        // pathEffectInterval pixels.
        pathEffect = DashPathEffect(floatArrayOf(config.pathEffectLine.toFloat(), config.pathEffectInterval.toFloat()), 0f)
    }

    fun setCurrentState(state: EditorState?) {
        currentState = state
        invalidate()
    }

    fun setDrawingPath(enabled: Boolean) {
        drawingPath = enabled
        invalidate()
    }

    fun setMovingCamera(enabled: Boolean) {
        // There is no redraw here, because the flag only affects which Mode the next ACTION_DOWN
        // picks.
        movingCamera = enabled
    }

    fun setTransformingContent(enabled: Boolean) {
        transformingContent = enabled
    }

    fun setSelectedObjectId(id: UUID?) {
        selectedId = id
        invalidate()
    }

    fun setPath(path: EditorObjectPath?) {
        // Loads into the saved path that is drawn under the in-progress stroke.
        this.path.loadPath(path)
        invalidate()
    }

    /** An object was deleted: nothing stays outlined until the next selection. */
    fun showDelete() {
        // Clears the selection only in this view; the model's own state still arrives through
        // setCurrentState.
        selectedId = null
        invalidate()
    }

    fun onBackgroundLoaded() {
        syncCamera()
        invalidate()
    }

    /** Previews colour changes on the selected object; the model keeps its own parameters. */
    fun setColorParams(params: EditorObjectColorParams?) {
        // With no selection, nothing is changed apart from the redraw.
        selectedView()?.renderer?.colorParams = params
        invalidate()
    }

    fun setBackgroundObject(editorObject: BackgroundEditorObject?) {
        val current = background
        when {
            editorObject == null -> background = null
            // Same id and same texture: only the model is swapped and the loaded bitmap is kept.
            // Any other change builds a new view and starts an asynchronous load, and null removes
            // the background.
            current != null && current.editorObject.id == editorObject.id && current.editorObject.texture == editorObject.texture ->
                current.editorObject = editorObject
            else -> background = BackgroundEditorView(config, editorObject).also { scope.launch { loadLayer(it) } }
        }
        // The background's size or translation may have changed, so the camera is refitted.
        syncCamera()
        invalidate()
    }

    /** Keeps one view per object id, in the given order; new or retextured objects get loaded. */
    fun setForegroundObjects(objects: List<ForegroundEditorObject>?) {
        // Snapshot taken before clearing, so views that can be reused are still found by id.
        val old = HashMap(scene.foregroundObjects)
        val added = mutableListOf<EditorObjectView<out EditorObject>>()
        scene.foregroundObjects.clear()
        // A view is reused only when its texture is equal, which keeps its bitmap. Every other
        // object gets a fresh view that is queued for loading.
        objects.orEmpty().forEach { obj ->
            val view = old[obj.id]?.takeIf { it.editorObject.texture == obj.texture }
                ?.also { it.editorObject = obj }
                ?: ForegroundObject(config, obj).also { added += it }
            scene.foregroundObjects[obj.id] = view
        }
        if (added.isNotEmpty()) {
            // When onLoadLayersListener is null, the safe call yields null and this view loads
            // each new layer itself; otherwise loading is handed to the listener.
            onLoadLayersListener?.onObjectsChanged(added) ?: added.forEach { scope.launch { loadLayer(it) } }
        }
        invalidate()
    }

    /** Loads the layer's texture off the main thread; the bitmap is applied on this view's thread. */
    suspend fun loadLayer(layer: EditorObjectView<out EditorObject>) {
        // A layer without a texture or texture uri is left unloaded.
        val uri = layer.editorObject.texture?.getTextureUri() ?: return
        // Glide decodes the background within a 2048-pixel square and foreground objects at the
        // configured size.
        val size = if (layer === background) BACKGROUND_BITMAP_SIZE else config.foregroundBitmapSize
        val target = Glide.with(context.applicationContext).asBitmap().load(uri).submit(size, size)
        // The loader runs as a suspend block on Dispatchers.IO and reports back through the
        // ImageLoadListener built for this view and layer.
        @Suppress("UNCHECKED_CAST")
        val block = TargetBitmapLoader(target, ImageLoadListener(this, layer, uri), null) as suspend CoroutineScope.() -> Unit
        withContext(Dispatchers.IO, block)
    }

    /**
     * Gives a loaded layer its bitmap. A background without a size takes the bitmap's; a new
     * foreground object is sized and centred on the background.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun onLayerLoaded(layer: EditorObjectView<out EditorObject>, bitmap: Bitmap) {
        layer.renderer.apply {
            texture = bitmap
            textureWidth = bitmap.width
            textureHeight = bitmap.height
        }
        (layer as EditorObjectView<EditorObject>).editorObject = layer.editorObject
        val obj = layer.editorObject
        if (layer === background) {
            // A background with no size takes the bitmap's size divided by density. For example, a
            // 2048×1536 bitmap at density 2 is reported as 1024×768.
            if (obj.size.x <= 0f || obj.size.y <= 0f) {
                onObjectSizeChangedListener?.onPositionChanged(obj, Float3(bitmap.width / config.density, bitmap.height / config.density))
            }
            onBackgroundLoadedListener?.onSaveFinished()
        } else if (obj is ForegroundEditorObject && (obj.size.x <= 0f || obj.transformation.isIdentity)) {
            place(obj, bitmap)
        }
        syncCamera()
        invalidate()
    }

    internal fun onLayerError() {
        // Failures of any layer, foreground included, go to the background error listener.
        onBackgroundErrorListener?.onDismiss()
    }

    private fun place(obj: ForegroundEditorObject, bitmap: Bitmap) {
        val bg = background?.editorObject ?: return
        val bw = bg.size.x
        val bh = bg.size.y
        // Placement needs a sized background; before the background loads, new objects are left as
        // they are.
        if (bw <= 0f || bh <= 0f) return
        // A cover fills the background. Other objects fit within 40% of the background's width and
        // height and keep their aspect ratio. For example, a 1000×500 background and a 400×800
        // bitmap (ratio 0.5) give w=400 and h=800, which is over 200, so h becomes 200 and w
        // becomes 100.
        val size = if (obj is CoverEditorObject) Float3(bw, bh) else {
            val ratio = bitmap.width.toFloat() / bitmap.height
            var w = bw * NEW_OBJECT_PART
            var h = w / ratio
            if (h > bh * NEW_OBJECT_PART) {
                h = bh * NEW_OBJECT_PART
                w = h * ratio
            }
            Float3(w, h)
        }
        onObjectSizeChangedListener?.onPositionChanged(obj, size)
        if (obj.transformation.isIdentity) {
            val t = bg.transformation.translation
            // Centres the object on the background: a 1000×500 background at (0,0) and a 400×200
            // object give a translation of (300,150).
            val placement = Transformation(Float3(t.x + (bw - size.x) / 2, t.y + (bh - size.y) / 2))
            // Sends the object already resized by withPosition together with the placement,
            // passing false where endGesture passes true.
            onObjectTransformedListener?.onTransformChanged(obj.withPosition(size) as ForegroundEditorObject, placement, false)
        }
    }

    /** Renders the background and the objects at the photo's size (or a thumbnail) into a JPEG. */
    suspend fun exportDrawing(file: File, full: Boolean = true): Boolean {
        val bg = background ?: return false
        val w = bg.renderer.width
        val h = bg.renderer.height
        if (w <= 0f || h <= 0f) return false
        // A full export draws at the renderer's size. A thumbnail fits the longer side into 400
        // pixels and never upscales: 2000×1000 gives a scale of 0.2 and a 400×200 bitmap.
        val scale = if (full) 1f else min(1f, THUMBNAIL_SIZE / max(w, h))
        // coerceAtLeast(1) stops rounding from asking createBitmap for a zero-sized bitmap.
        val bitmap = Bitmap.createBitmap((w * scale).roundToInt().coerceAtLeast(1), (h * scale).roundToInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            scale(scale, scale)
            val t = bg.editorObject.transformation.translation
            // Moves the background's translation, which is multiplied by density into pixels, to
            // the bitmap's origin, so the camera's pan and zoom play no part in the export.
            translate(-t.x * config.density, -t.y * config.density)
            bg.draw(this)
            scene.foregroundObjects.values.forEach { it.draw(this) }
        }
        return withContext(Dispatchers.IO) {
            // Compression runs on the IO dispatcher; any exception it throws becomes false.
            runCatching { compressBitmapToFile(file, bitmap, Bitmap.CompressFormat.JPEG, JPEG_QUALITY) }.isSuccess
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        config.viewWidth = w.toFloat()
        config.viewHeight = h.toFloat()
        syncCamera()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren stops pending loads but keeps the scope usable, so a view that is
        // attached again can still load.
        scope.coroutineContext.cancelChildren()
    }

    /** Fits the background into the view, centred; the camera's own pan and zoom come on top. */
    private fun syncCamera() {
        val bg = background ?: return
        val w = bg.renderer.width
        val h = bg.renderer.height
        if (w <= 0f || h <= 0f || width == 0 || height == 0) return
        // Uniform fit scale. For example, a 1080×1920 view and a 2000×1000 background give
        // s=min(0.54,1.92)=0.54, so the background is drawn at 1080×540 and centred with
        // translateY=(1920−540)/2=690, before the offset below.
        val s = min(width / w, height / h)
        val t = bg.editorObject.transformation.translation
        camera.baseTransform.apply {
            scaleX = s
            scaleY = s
            // Subtracting the background's own translation, scaled to view pixels, keeps the
            // background centred wherever it sits in content space.
            translateX = (width - w * s) / 2 - t.x * config.density * s
            translateY = (height - h * s) / 2 - t.y * config.density * s
        }
        // Changing baseTransform alone does not update camera.matrix; the matrix is only rebuilt
        // here.
        camera.recomputeMatrix()
    }

    /**
     * The total zoom from content to view pixels, used to turn finger deltas into content units
     * and to keep handles at a fixed on-screen size.
     */
    private val cameraScale get() = camera.baseTransform.scaleX * camera.contentTransform.scaleX

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restoreToCount keep the camera and object matrices from leaking into later
        // drawing on this canvas.
        val checkpoint = canvas.save()
        canvas.concat(camera.matrix)
        background?.draw(canvas)
        scene.foregroundObjects.values.forEach { it.draw(canvas) }
        // Any selected view gets an outline; the shadow and handles are drawn only in the
        // Selected.Foreground state.
        selectedView()?.let { view ->
            view.withBoundsPoints(RectOutlineDrawer(canvas, outlinePaint))
            if (currentState is EditorState.Selected.Foreground) {
                // Drawing at the inverse of the zoom keeps handles the same size on screen
                // whatever the zoom.
                val scale = 1f / cameraScale
                view.withBoundsPoints(ShadowPainter(config, scale, canvas, handleBitmaps))
                view.withBoundsPoints(BitmapBoundsDrawer(view, config, scale, canvas, handleBitmaps))
            }
        }
        // The path is drawn in the drawing object's own space, so it follows that object's
        // transform. Nothing is drawn when that view is not drawable.
        drawingView()?.let { objectMatrix(it) }?.let { matrix ->
            canvas.concat(matrix)
            canvas.drawPath(path.path, pathPaint)
            stroke?.let { canvas.drawPath(it.path, pathPaint) }
        }
        canvas.restoreToCount(checkpoint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startGesture(event)
            // Stroke points are added before the touch handler sees the event, converted into the
            // drawing object's space. Points that cannot be mapped are dropped.
            MotionEvent.ACTION_MOVE -> if (mode == Mode.PATH) toLocal(event.x, event.y)?.let { stroke?.lineTo(it[0], it[1]) }
        }
        // Every event still goes to the touch handler, which raises the callbacks in
        // TouchListener.
        touchHandler.onTouchEvent(event)
        // Release is handled after the touch handler, so its final callbacks are added to the
        // gesture before endGesture reports it.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) endGesture()
        invalidate()
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun startGesture(event: MotionEvent) {
        transformation.reset()
        contentDelta = TransformState()
        val state = currentState
        val selected = selectedView()
        gestureView = null
        // Branch order matters: path drawing, then cover content, then the selected object's
        // handles, then objects. movingCamera turns drawing and content gestures into camera pans.
        mode = when {
            state is EditorState.Drawing && drawingPath && !movingCamera -> {
                stroke = ObjectPath(config, null).apply {
                    // The stroke starts as a copy of the saved path, so the reported path holds
                    // the earlier commands plus the new ones.
                    loadPath(state.path)
                    toLocal(event.x, event.y)?.let { moveTo(it[0], it[1]) }
                }
                Mode.PATH
            }
            state is EditorState.ChoosingCover && transformingContent && !movingCamera -> Mode.CONTENT
            state is EditorState.Selected.Foreground && selected != null && hitHandle(selected, event.x, event.y) -> {
                gestureView = selected
                selected.withBoundsPoints {
                    // Corners 0 (top-left) and 3 (bottom-right, indices 6 and 7) are opposite, so
                    // their midpoint is the centre; it is then mapped to view pixels.
                    val cx = (this[0] + this[6]) / 2
                    val cy = (this[1] + this[7]) / 2
                    points[0] = cx
                    points[1] = cy
                    camera.matrix.mapPoints(points, 0, points, 0, 1)
                }
                // The rotate detector pivots on that centre, and handleSpan starts as the finger's
                // distance from it.
                touchHandler.rotateDetector.startEdge(event, points[0], points[1])
                handleSpan = hypot(event.x - points[0], event.y - points[1])
                Mode.HANDLE
            }
            state is EditorState.Idle || state is EditorState.Selected -> {
                gestureView = hitForeground(event.x, event.y)
                // In Idle or Selected, touching an object moves it; touching empty space pans the
                // camera.
                if (gestureView != null) Mode.OBJECT else Mode.CAMERA
            }
            else -> Mode.CAMERA
        }
    }

    private fun endGesture() {
        val view = gestureView
        when (mode) {
            // Only a changed foreground object is reported, so a tap that leaves the
            // transformation at identity reports nothing.
            Mode.OBJECT, Mode.HANDLE -> if (view != null && !transformation.isIdentity) {
                val obj = view.editorObject
                if (obj is ForegroundEditorObject) onObjectTransformedListener?.onTransformChanged(obj, transformation.toTransformation(), true)
            }
            Mode.CONTENT -> (currentState as? EditorState.ChoosingCover)?.editorObject?.let { cover ->
                if (cover is CoverEditorObject && !contentDelta.isIdentity) {
                    onContentTransformedListener?.onTransformChanged(cover, contentDelta.toTransformation(), true)
                }
            }
            Mode.PATH -> {
                val drawn = stroke
                val obj = (currentState as? EditorState.Drawing)?.editorObject
                // Empty strokes are not reported; the commands are copied so the report does not
                // depend on the stroke object.
                if (drawn != null && obj != null && drawn.commands.isNotEmpty()) {
                    onPathDrawnListener?.onObjectPathChanged(obj, EditorObjectPath(drawn.commands.toList()))
                }
                stroke = null
            }
            else -> Unit
        }
        // Reset after reporting, so no leftover change reaches the next gesture.
        transformation.reset()
        mode = Mode.NONE
        gestureView = null
        zone = TouchZone.NONE
    }

    /** Selects the touched object once it starts to move, so a plain tap keeps its own meaning. */
    private fun ensureSelected() {
        val view = gestureView ?: return
        // Fires only when the touched object is not already selected, and through the single-tap
        // listener, which is what selects.
        if (view.editorObject.id != selectedId) onSingleTapListener?.onObjectChanged(view.editorObject)
    }

    private fun selectedView(): EditorObjectView<out EditorObject>? {
        val id = selectedId ?: return null
        // Foreground views are searched first; the background counts only when its id matches.
        return scene.foregroundObjects[id] ?: background?.takeIf { it.editorObject.id == id }
    }

    /** The object a path is drawn on; a cover with no size yet is drawn on the background's space. */
    private fun drawingView(): EditorObjectView<out EditorObject>? {
        val obj = (currentState as? EditorState.Drawing)?.editorObject ?: return null
        // Falls back to the background when the object has no view yet or its view is not
        // drawable.
        return scene.foregroundObjects[obj.id]?.takeIf { it.isDrawable } ?: background
    }

    /** The object's own matrix (object pixels to content pixels), the one that maps its corners. */
    private fun objectMatrix(view: EditorObjectView<out EditorObject>): Matrix? =
        view.matrix.takeIf { view.isDrawable }

    /** View coordinates to the drawing object's own coordinates. */
    private fun toLocal(x: Float, y: Float): FloatArray? {
        val view = drawingView() ?: return null
        val inverse = Matrix()
        // A non-drawable view or a matrix that cannot be inverted, such as one with zero scale,
        // gives null, and the point is dropped.
        if (objectMatrix(view)?.invert(inverse) != true) return null
        // Maps view pixels to content through the inverse camera, then content to object space
        // through the inverse object matrix.
        return toContent(x, y).also { inverse.mapPoints(it) }
    }

    private fun toContent(x: Float, y: Float) = floatArrayOf(x, y).also { camera.mapToLocal(it) }

    private fun hitForeground(x: Float, y: Float): ForegroundObject? {
        val p = toContent(x, y)
        // Reversed, so the last-drawn object, which is on top, is hit first.
        return scene.foregroundObjects.values.reversed().firstOrNull { contains(it, p[0], p[1]) }
    }

    /** Point in the object's mapped quad (corners top-left, top-right, bottom-left, bottom-right). */
    private fun contains(view: EditorObjectView<out EditorObject>, x: Float, y: Float): Boolean {
        var inside = false
        view.withBoundsPoints {
            // Corners are stored as top-left, top-right, bottom-left, bottom-right, so the order
            // 0,1,3,2 walks them around the edge.
            val order = intArrayOf(0, 1, 3, 2)
            var sign = 0f
            inside = true
            for (i in 0 until 4) {
                val a = order[i] * 2
                val b = order[(i + 1) % 4] * 2
                // The cross product's sign tells which side of each edge the point lies on. Inside
                // a convex quad, every non-zero sign agrees whatever the winding. Zero is skipped,
                // so points on an edge count as inside. For example, (0.5,0.5) in the unit square
                // gives the same sign on all four edges.
                val cross = (this[b] - this[a]) * (y - this[a + 1]) - (this[b + 1] - this[a + 1]) * (x - this[a])
                if (cross != 0f) {
                    if (sign != 0f && cross * sign < 0f) inside = false
                    sign = cross
                }
            }
        }
        return inside
    }

    /** Corners scale both axes, top and bottom edge handles the height, side handles the width. */
    private fun hitHandle(view: EditorObjectView<out EditorObject>, x: Float, y: Float): Boolean {
        // The touch radius is in view pixels, because the handle points are mapped through the
        // camera before comparing.
        val radius = max(config.sizingHandleCorner, config.circleHandleRadius).toFloat()
        var found = TouchZone.NONE
        view.withBoundsPoints {
            camera.matrix.mapPoints(points, this)
            // Corners take precedence: the edge points are only tested when no corner is within
            // reach.
            for (i in 0 until 4) if (hypot(points[i * 2] - x, points[i * 2 + 1] - y) <= radius) found = TouchZone.EVENT_CORNER
        }
        if (found == TouchZone.NONE) {
            // Of the four mapped points from transformedBounds, the first two give EDGE_VERTICAL
            // and the last two EDGE_HORIZONTAL; if several are in reach, the last match wins.
            camera.matrix.mapPoints(points, view.transformedBounds)
            for (i in 0 until 4) {
                if (hypot(points[i * 2] - x, points[i * 2 + 1] - y) <= radius) {
                    found = if (i < 2) TouchZone.EVENT_EDGE_VERTICAL else TouchZone.EVENT_EDGE_HORIZONTAL
                }
            }
        }
        zone = found
        return found != TouchZone.NONE
    }

    /** The touched object's size on screen after scaling it by [sx], [sy]. */
    private fun scaledSize(view: EditorObjectView<out EditorObject>, sx: Float, sy: Float): Pair<Float, Float> {
        var size = 0f to 0f
        view.withBoundsPoints {
            // Width is the length of the top edge (corner 0 to 1) and height the length of the
            // left edge (corner 0 to 2), each multiplied by the zoom for view pixels and by the
            // proposed scale.
            size = hypot(this[2] - this[0], this[3] - this[1]) * cameraScale * sx to hypot(this[4] - this[0], this[5] - this[1]) * cameraScale * sy
        }
        return size
    }

    private inner class TouchListener : EditorTouchListener {

        override fun onDoubleTap(x: Float, y: Float) {
            val bg = background ?: return
            // Only a double tap on empty space, with no foreground object hit, reports the
            // background.
            if (hitForeground(x, y) == null) onDoubleTapListener?.onObjectSelected(bg.editorObject)
        }

        /** A confirmed single tap selects the touched object, or deselects on empty space. */
        override fun onFling(velocityX: Float, velocityY: Float) {
            val state = currentState
            if (state !is EditorState.Idle && state !is EditorState.Selected) return
            // Hit-tests the two values as view coordinates. With no foreground object there, the
            // background is passed, and with no background nothing is reported.
            val obj = hitForeground(velocityX, velocityY)?.editorObject ?: background?.editorObject ?: return
            onSingleTapListener?.onObjectChanged(obj)
        }

        override fun onLongPress(x: Float, y: Float) = Unit

        override fun onPinch(scaleFactor: Float, focusX: Float) = Unit

        override fun onScroll(x: Float, y: Float) = Unit

        override fun onScrollStart(x: Float, y: Float) {
            when (mode) {
                Mode.OBJECT -> {
                    ensureSelected()
                    // Dividing by the zoom keeps the object under the finger: a 30-pixel drag at
                    // zoom 2 moves it 15 content pixels.
                    gestureView?.translateBy(x / cameraScale, y / cameraScale, transformation)
                }
                Mode.CAMERA -> {
                    // The camera pans by the raw view-pixel delta, since the content transform
                    // applies on the view side.
                    camera.contentTransform.translate(x, y)
                    camera.recomputeMatrix()
                }
                // Also divided by density, so the stored delta uses the same units as the
                // translations that other code multiplies by density.
                Mode.CONTENT -> contentDelta.translate(x / cameraScale / config.density, y / cameraScale / config.density)
                else -> Unit
            }
        }

        override fun onTouchUp(x: Float, y: Float) = Unit

        override fun setSelectedObject(event: ScaleEvent) {
            when {
                mode == Mode.HANDLE && event is ScaleEvent.EdgeScaleFactor -> {
                    val view = gestureView ?: return
                    val span = hypot(event.width, event.height)
                    // The factor is relative to the previous event because handleSpan is updated
                    // right after: a span going from 100 to 120 gives 1.2.
                    val factor = if (handleSpan > 0f) span / handleSpan else 1f
                    handleSpan = span
                    // Edge handles take the detector's single-axis scale; corners scale both axes
                    // by the span factor.
                    val (sx, sy, action) = when (zone) {
                        TouchZone.EVENT_EDGE_VERTICAL -> Triple(1f, event.scaleY, SetScaleYAction(gestureHandler, event.scaleY))
                        TouchZone.EVENT_EDGE_HORIZONTAL -> Triple(event.scaleX, 1f, SetScaleXAction(gestureHandler, event.scaleX))
                        else -> Triple(factor, factor, SetScaleXYAction(gestureHandler, factor, factor))
                    }
                    val (w, h) = scaledSize(view, sx, sy)
                    // Only the axis being scaled is checked: a vertical edge passes only the
                    // height, a horizontal edge only the width, and a corner passes both.
                    withMinimumSize(this@Editor2DView, w.takeIf { zone != TouchZone.EVENT_EDGE_VERTICAL }, h.takeIf { zone != TouchZone.EVENT_EDGE_HORIZONTAL }, action)
                }
                event is ScaleEvent.SingleScaleFactor -> when (mode) {
                    Mode.OBJECT -> {
                        ensureSelected()
                        gestureView?.scaleBy(event.scale, event.scale, transformation)
                    }
                    Mode.CAMERA -> {
                        val content = camera.contentTransform
                        val base = camera.baseTransform
                        // tx and ty are the total translation before this zoom step.
                        val tx = base.translateX + content.translateX
                        val ty = base.translateY + content.translateY
                        content.scaleX *= event.scale
                        content.scaleY *= event.scale
                        // Keeps the focus point fixed on screen: the new translation is focus −
                        // (focus − t)·scale, and the difference from t is passed to translate. For
                        // example, t=0, focus=100 and scale 2 give −100, so content at 100 stays
                        // at 100.
                        content.translate((event.focusX - (event.focusX - tx) * event.scale) - tx, (event.focusY - (event.focusY - ty) * event.scale) - ty)
                        camera.recomputeMatrix()
                    }
                    // Cover content zoom is accumulated in contentDelta and reported in
                    // endGesture.
                    Mode.CONTENT -> contentDelta.scale(event.scale, event.scale)
                    else -> Unit
                }
            }
        }

        override fun setZoom(zoomFactor: Float) {
            // Only an object gesture rotates; the value is added to the accumulated rotation and
            // applied to the view at once.
            if (mode != Mode.OBJECT) return
            ensureSelected()
            transformation.rotation += zoomFactor
            gestureView?.applyTransformation(transformation)
        }

        /**
         * The touch handler works in content coordinates, not view pixels.
         */
        override fun mapTouchPoints(event: MotionEvent): FloatArray = toContent(event.x, event.y)
    }

    private companion object {
        const val BACKGROUND_BITMAP_SIZE = 2048
        /**
         * Longest side in pixels of a non-full export.
         */
        const val THUMBNAIL_SIZE = 400f
        const val JPEG_QUALITY = 90
        /**
         * Share of the background's width and height that a newly placed object may take.
         */
        const val NEW_OBJECT_PART = 0.4f
    }
}

/**
 * Runs [body] only when a given size is above the view's minimum size to scale; with both sizes,
 * either one above is enough.
 */
internal fun withMinimumSize(editor2DView: Editor2DView, width: Float?, height: Float?, body: () -> Unit) {
    // Twice the corner handle size, so an object cannot be scaled smaller than its own handles.
    val min = editor2DView.minSizeToScale
    when {
        width == null && height == null -> logInfo("Width and Height of layer can't be null")
        (width != null && width > min) || (height != null && height > min) -> body()
        else -> editor2DView.logDebug("Exceeded minimum size $min to scale with width $width height $height")
    }
}
