/*
 * Touch zone kinds: none, default scale, a corner, or a vertical or horizontal edge.
 */
package com.talreza.android.editor.impl.ui.twod

enum class TouchZone {
  NONE,
  DEFAULT_SCALE,
  EVENT_CORNER,
  EVENT_EDGE_VERTICAL,
  EVENT_EDGE_HORIZONTAL
}
