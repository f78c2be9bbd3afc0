/*
 * Screen helpers that measure the usable window size and read orientation settings. They are
 * offered both as top-level functions and as static ScreenUtils members for Java callers.
 */
package ui.display

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Size
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity
import com.talreza.android.R

@Suppress("DEPRECATION")
fun getWindowSize(activity: FragmentActivity): Size =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = activity.windowManager.currentWindowMetrics
        val insets = metrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        val horizontalInsets = insets.left + insets.right
        val verticalInsets = insets.top + insets.bottom
        val bounds = metrics.bounds
        Size(
            bounds.width() - horizontalInsets,
            bounds.height() - verticalInsets
        )
    } else {
        // Older versions read resource display metrics directly, without subtracting any insets
        // here.
        val displayMetrics = activity.resources.displayMetrics
        Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

fun isLandscape(resources: Resources): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isPortraitOnly(resources: Resources): Boolean {
    // Reads a boolean resource, so the answer can vary with resource qualifiers.
    return resources.getBoolean(R.bool.portrait_only)
}

/** The same helpers for callers that name them as ScreenUtils members. */
object ScreenUtils {
    @JvmStatic fun getWindowSize(activity: FragmentActivity): Size = ui.display.getWindowSize(activity)
    @JvmStatic fun isLandscape(resources: Resources): Boolean = ui.display.isLandscape(resources)
    @JvmStatic fun isPortraitOnly(resources: Resources): Boolean = ui.display.isPortraitOnly(resources)
}
