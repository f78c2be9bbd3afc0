/*
 * Assorted helpers used by the editor and its UI: byte-matrix checks and a run-length penalty
 * score, analytics mapping of editor objects and strokes, animator grouping, and small view
 * lookups. The matrix helpers scan ByteArray rows and columns for module value 1 or for long runs
 * of equal values. The analytics helpers read cutout status through the path extension and read
 * texture data to build DesignLayer and Asset records. The view helpers run independently of one
 * another and share no state.
 */
@file:JvmName("EditorUtilsKt")

package app.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import editor.state.EditorHistory
import com.talreza.android.base.analytics.data.model.objects.DesignLayer
import com.talreza.android.base.analytics.data.model.objects.DesignLayer.DesignLayerType
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.PathCommand
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import com.parse.ParseInstallation
import app.analytics.event.ToolEvent
import hc.ByteMatrix
import asset.Asset
import subscription.viewmodel.jobs.SubscriptionItem
import subscription.viewmodel.jobs.SubscriptionItemAdapter

var enabled = false

/** Returns true when no element in the range [from, to) of [this] equals 1. */
fun ByteArray.isByteRangeClear(from: Int, to: Int): Boolean {
  // Bounds are clamped, so from -2 and to 100 on a 10-byte array scan indexes 0 to 9, and a range
  // that is empty after clamping returns true.
  val (start, end) = Pair(Math.max(from, 0), Math.min(to, size))
  for (offset in start until end) {
    if (this@isByteRangeClear[offset] == 1.toByte()) return false
  }
  return true
}

/** Returns true when no element in the rows [from, to) of [column] equals 1. */
fun Array<ByteArray>.isColumnRangeClear(column: Int, from: Int, to: Int): Boolean {
  // Only the row range is clamped; a column past the end of any scanned row throws
  // ArrayIndexOutOfBoundsException.
  val (start, end) = Pair(Math.max(from, 0), Math.min(to, size))
  for (offset in start until end) {
    if (this[offset][column] == 1.toByte()) return false
  }
  return true
}

/**
 * Returns the penalty for runs of five or more equal adjacent modules,
 * scanned along rows when [horizontal] is true and along columns otherwise.
 */
fun ByteMatrix.computeRunPenalty(horizontal: Boolean): Int {
  val minRunLength = 5
  val outerLimit = if (horizontal) height else width
  val innerLimit = if (horizontal) width else height
  val modules = array
  var penalty = 0

  // The outer loop walks rows when horizontal and columns otherwise, since the array is indexed as
  // [row][column].
  for (i in 0 until outerLimit) {
    var last: Byte = -1
    var count = 0
    for (j in 0 until innerLimit) {
      val value = if (horizontal) modules[i][j] else modules[j][i]
      if (value == last) {
        count++
      } else {
        // A run of length n ≥ 5 costs 3 + (n − 5); for example, seven equal modules add 5 and
        // exactly five add 3.
        if (count >= minRunLength) penalty += 3 + count - minRunLength
        count = 1
        last = value
      }
    }
    // Scores the run that reaches the end of a line, which the change check inside the loop never
    // sees.
    if (count >= minRunLength) penalty += 3 + count - minRunLength
  }

  return penalty
}

/**
 * When the installation has no stored value, the user counts as opted in.
 */
val ParseInstallation.analyticsOptedIn: Boolean
  get() = if (containsKey("analytics_optedin")) getBoolean("analytics_optedin") else true

fun textureInfoOf(obj: EditorObject, type: String?): Asset? {
  // A product texture yields an asset with the product's id, name and category plus type; a URI
  // texture yields an asset with every field null, discarding type; any other texture yields null.
  return when (val texture = obj.texture) {
    is EditorObjectTexture.ProductTexture -> with(texture) {
      Asset(product.id, product.name, product.categoryId, type)
    }
    is EditorObjectTexture.UriTexture -> Asset(null, null, null, null)
    else -> null
  }
}

fun EditorObject.toAnalyticsObject(type: String?): DesignLayer {
  // This is true only when the object is a ForegroundCutoutEditorObject, because the path
  // extension returns null for every other object.
  val isCutout = path != null
  return when (this) {
    is CoverEditorObject -> DesignLayer(DesignLayerType.TEXTURE, isCutout, textureInfoOf(this, type))
    is ProductEditorObject -> DesignLayer(DesignLayerType.PRODUCT, isCutout, textureInfoOf(this, type))
    is ProductCutoutEditorObject -> DesignLayer(DesignLayerType.PRODUCT, isCutout, textureInfoOf(this, type))
    is BackgroundEditorObject -> DesignLayer(DesignLayerType.BACKGROUND, isCutout, textureInfoOf(this, type))
    is BackgroundCutoutEditorObject -> DesignLayer(DesignLayerType.BACKGROUND, isCutout, textureInfoOf(this, type))
  }
}

fun List<PathCommand>.countLineTo() = filterIsInstance<PathCommand.LineTo>().toList().size

/** A path counts as a line when it has exactly one more LineTo command than the latest undo entry. */
fun getPathType(path: EditorObjectPath, caretaker: EditorHistory): ToolEvent.ToolAction.StrokeType {
  // An empty undo stack counts as zero LineTo commands. For example, 4 before and 5 now gives
  // LINE, while 4 before and 9 now gives FREEFORM.
  val latestPath = caretaker.undoStack.lastOrNull()?.path
  val previousPathLineToCount = latestPath?.commands?.countLineTo() ?: 0
  val pathLineToCount = path.commands.countLineTo()
  val lineToCountDiff = pathLineToCount - previousPathLineToCount
  val isLinePath = lineToCountDiff == 1

  return if (isLinePath) {
    ToolEvent.ToolAction.StrokeType.LINE
  } else {
    ToolEvent.ToolAction.StrokeType.FREEFORM
  }
}

fun playAnimatorsTogether(set: AnimatorSet, animators: MutableList<Animator>) {
  // The longest end time is startDelay plus duration; for example, animators with (100 ms delay,
  // 300 ms) and (0, 250 ms) give 400 ms.
  var longestDuration: Long = 0

  for (item in animators) {
    longestDuration = Math.max(longestDuration, item.startDelay + item.duration)
  }

  // An idle ValueAnimator lasting that long is added at the front of the caller's list, which is
  // modified in place, so the set's total length covers every animator.
  ValueAnimator.ofInt(0, 0).apply {
    duration = longestDuration
    animators.add(0, this)
  }
  set.playTogether(animators)
}

fun findTextViewByText(toolbar: Toolbar, text: CharSequence?): TextView? {
  val childCount = toolbar.childCount
  for (i in 0 until childCount) {
    val child = toolbar.getChildAt(i)
    // Only direct children are checked, the first match wins, and TextUtils.equals treats two null
    // texts as equal.
    if (child is TextView && TextUtils.equals(child.text, text)) {
      return child
    }
  }
  return null
}

fun setSubscriptionItems(recyclerView: RecyclerView, subscriptionModels: List<SubscriptionItem>?) {
  // A null list leaves the adapter untouched; the cast throws if the RecyclerView has no
  // SubscriptionItemAdapter attached.
  subscriptionModels?.let {
    val adapter = recyclerView.adapter as SubscriptionItemAdapter
    adapter.submitList(subscriptionModels)
  }
}
