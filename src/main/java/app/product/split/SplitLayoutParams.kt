/*
 * Builds the LinearLayoutCompat layout parameters for the separators of the split screen. The
 * width and height are chosen from the orientation and from pixel sizes read from dimension
 * resources. The two orientations use the same two values with width and height swapped.
 */
@file:JvmName("SplitLayoutParams")

package app.product.split

import android.content.res.Resources
import androidx.appcompat.widget.LinearLayoutCompat
import com.talreza.android.R
import com.talreza.android.product.ui.Orientation

/**
 * In portrait this gives a bar that is the separator length wide and the separator thickness tall.
 * In landscape the two values are swapped, which gives a vertical bar.
 */
internal fun innerSeparatorLayoutParams(
    orientation: Orientation,
    resources: Resources
): LinearLayoutCompat.LayoutParams {
    val middleSeparatorSize =
        resources.getDimensionPixelSize(R.dimen.separator_split_screen_inner_size_length)
    val middleSeparatorThickness =
        resources.getDimensionPixelSize(R.dimen.separator_split_screen_inner_size_thickness)

    return when (orientation) {
        Orientation.PORTRAIT ->
            LinearLayoutCompat.LayoutParams(
                middleSeparatorSize,
                middleSeparatorThickness
            )
        Orientation.LANDSCAPE ->
            LinearLayoutCompat.LayoutParams(
                middleSeparatorThickness,
                middleSeparatorSize
            )
    }
}

/**
 * In portrait the container fills the parent's width and is as tall as the container size. In
 * landscape it is as wide as that size and fills the parent's height.
 */
internal fun containerLayoutParams(
    orientation: Orientation,
    resources: Resources
): LinearLayoutCompat.LayoutParams {

    val sideSeparatorThickness =
        resources.getDimensionPixelSize(R.dimen.separator_split_screen_container_size)

    return when (orientation) {
        Orientation.PORTRAIT ->
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                sideSeparatorThickness
            )
        Orientation.LANDSCAPE ->
            LinearLayoutCompat.LayoutParams(
                sideSeparatorThickness,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT
            )
    }
}
