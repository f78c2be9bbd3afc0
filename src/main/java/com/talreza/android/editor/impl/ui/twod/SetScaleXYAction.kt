/*
 * Calls moveSelectedNode on the gesture handler with both stored values, x first, then y.
 */
package com.talreza.android.editor.impl.ui.twod

internal class SetScaleXYAction(private val view: Editor2DView.GestureHandler, private val scaleX: Float, private val scaleY: Float) : () -> Unit {
  override fun invoke() { view.moveSelectedNode(scaleX, scaleY) }
}
