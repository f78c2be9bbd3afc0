/*
 * Extension helpers for the editor's object model: they read depth and cutout path, clone objects
 * with a new size, transformation, colour or texture, and convert between product and
 * product-cutout objects. Each clone helper uses an exhaustive when over concrete subtypes and
 * calls copy, so the receiver is left unchanged and a new instance comes back. The remaining
 * helpers turn a map into a Bundle, build a view intent for a shared file, and flip a foreground
 * object through the editor's transform listener.
 */
@file:JvmName("EditorObjectExtensionsKt")

package app.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.ForegroundCutoutEditorObject
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import com.talreza.android.editor.impl.ui.twod.Editor2DView
import app.util2.combine
import app.util2.withZ
import java.io.File
import java.util.UUID

var objectExtensionsEnabled = false

/**
 * Added to an object's depth by topZ, so that value always sits one unit above the object.
 */
const val OUTER_Z_OFFSET = 1f

/**
 * Example: an object whose translation z is 2.0 reports a topZ of 3.0.
 */
val EditorObject.topZ: Float
  get() = z + OUTER_Z_OFFSET

/**
 * Non-null only for ForegroundCutoutEditorObject; every other object reports no path, and the
 * analytics layer uses this to decide whether an object is a cutout.
 */
val EditorObject.path: EditorObjectPath?
  get() = if (this is ForegroundCutoutEditorObject) path else null

val EditorObject.z: Float
  get() = transformation.translation.z

/** Clone [EditorObject] with [position] as its size. */
fun EditorObject.withPosition(position: Float3): EditorObject {
  // The value is written to size, not to the translation; the when has no else branch, so a new
  // subtype fails to compile until it gets a branch here.
  return when (this) {
    is BackgroundEditorObject -> this.copy(size = position)
    is BackgroundCutoutEditorObject -> this.copy(size = position)
    is ProductEditorObject -> this.copy(size = position)
    is ProductCutoutEditorObject -> this.copy(size = position)
    is CoverEditorObject -> this.copy(size = position)
  }
}

/** Clone [EditorObject] to a product cutout. */
fun ProductEditorObject.toProductCutout(
  path: EditorObjectPath,
  id: UUID,
  zOffset: Float,
): ProductCutoutEditorObject {
  // Texture, size and colour parameters carry over, while the caller supplies a new id and the
  // depth is replaced with zOffset through withZ.
  return ProductCutoutEditorObject(
    id,
    texture,
    size,
    transformation.withZ(zOffset),
    path,
    colorParameters,
  )
}

/** Clone product cutout to product object. */
fun ProductCutoutEditorObject.toProduct(
  id: UUID,
  zOffset: Float
): ProductEditorObject {
  // The cutout path is dropped, and depth and id are replaced as in toProductCutout.
  return ProductEditorObject(
    id,
    texture,
    size,
    transformation.withZ(zOffset),
    colorParameters,
  )
}

/** Clone [EditorObject] to an editor object with a new transform. */
fun ForegroundEditorObject.applyTransformation(transformation: Transformation): ForegroundEditorObject {
  // The object's current transformation is combined with the given one rather than replaced, so
  // repeated calls build on each other.
  return when (this) {
    is BackgroundCutoutEditorObject -> this.copy(transformation = transformation.combine(this.transformation))
    is ProductEditorObject -> this.copy(transformation = transformation.combine(this.transformation))
    is ProductCutoutEditorObject -> this.copy(transformation = transformation.combine(this.transformation))
    is CoverEditorObject -> this.copy(transformation = transformation.combine(this.transformation))
  }
}

/** Clone [EditorObject] to an editor object with new color parameters. */
fun EditorObject.withColorParams(colorParams: EditorObjectColorParams): EditorObject {
  return when (this) {
    is BackgroundEditorObject -> this.copy(colorParameters = colorParams)
    is BackgroundCutoutEditorObject -> this.copy(colorParameters = colorParams)
    is ProductEditorObject -> this.copy(colorParameters = colorParams)
    is ProductCutoutEditorObject -> this.copy(colorParameters = colorParams)
    is CoverEditorObject -> this.copy(colorParameters = colorParams)
  }
}

/** Clone [CoverEditorObject] with a new texture and, if given, a new texture transformation. */
fun CoverEditorObject.withTexture(
  texture: EditorObjectTexture.ProductTexture,
  transformation: Transformation? = null,
): CoverEditorObject {
  // A null transformation keeps the existing contentTransformation and swaps only the texture.
  return if (transformation == null) {
    copy(texture = texture)
  } else {
    copy(texture = texture, contentTransformation = transformation)
  }
}

/**
 * Each entry becomes a key-value pair for bundleOf, which throws IllegalArgumentException for a
 * value type a Bundle cannot hold.
 */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())

fun Context.createFileViewIntent(file: File, mimeType: String): Intent {
  val intent = Intent(Intent.ACTION_VIEW)
  // The authority must match a FileProvider declared by the app, and getUriForFile throws
  // IllegalArgumentException for a file outside that provider's configured paths.
  val uri = FileProvider.getUriForFile(
    this,
    "${applicationContext.packageName}.helpshift.fileprovider",
    file
  )
  // Lets the app that handles the intent read the content URI without holding storage permission
  // itself.
  intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
  intent.setDataAndType(uri, mimeType)
  return intent
}

/** Highlight an object given [uuid] by horizontally flipping. */
fun highlightObject(editorView: Editor2DView, uuid: UUID?) {
  // A null id, or an id missing from the scene's foreground objects, returns without any effect.
  uuid ?: return
  val objectView = editorView.scene.foregroundObjects[uuid] ?: return
  val flipTransformation = editorView.run {
    // The view's shared transformation is reset first, so state left from an earlier gesture does
    // not leak into the flip.
    transformation.reset()
    // A scale of -1 on x and 1 on y mirrors the object horizontally only.
    objectView.scaleBy(-1f, 1f, transformation)
    transformation.toTransformation()
  }
  // The flip reaches the object only through this listener, so nothing happens when no listener is
  // set.
  editorView.onObjectTransformedListener?.onTransformChanged(
    objectView.editorObject as ForegroundEditorObject,
    flipTransformation,
    false
  )
}
