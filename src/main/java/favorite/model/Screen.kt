/*
 * Holds a size value together with its max and min bounds.
 */
package favorite.model

data class ScreenSize(val size: Int, val max: Int, val min: Int)
