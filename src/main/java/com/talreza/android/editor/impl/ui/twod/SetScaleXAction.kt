/*
 * Calls moveSelectedNode on the gesture handler with the stored x value and 1f for y.
 */
package com.talreza.android.editor.impl.ui.twod

internal class SetScaleXAction(private val view: Editor2DView.GestureHandler, private val scaleX: Float) : () -> Unit {
  override fun invoke() { view.moveSelectedNode(scaleX, 1f) }
}
