/*
 * Immutable description of one tutorial entry, with an optional video URL.
 */
package tutorial.ui

import androidx.annotation.DrawableRes

data class TutorialItem(
    @DrawableRes val image: Int,
    val title: String,
    val desc: String,
    val header: Boolean,
    val videoUrl: String? = null,
)
