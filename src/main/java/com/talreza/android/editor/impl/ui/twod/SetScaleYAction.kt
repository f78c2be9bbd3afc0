/*
 * Calls moveSelectedNode on the gesture handler with 1f for x and the stored y value.
 */
package com.talreza.android.editor.impl.ui.twod

internal class SetScaleYAction(private val view: Editor2DView.GestureHandler, private val scaleY: Float) : () -> Unit {
  override fun invoke() { view.moveSelectedNode(1f, scaleY) }
}
