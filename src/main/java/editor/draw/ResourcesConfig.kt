/*
 * Reads the editor's dimension resources and screen density once from a Context, and picks a
 * smaller foreground bitmap size on devices with little memory. viewWidth and viewHeight start at
 * 0 and are set from outside; syncCamera divides them by an object's size.
 */
package editor.draw

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.StrictMode
import com.talreza.android.R
import java.io.File

class ResourcesConfig(context: Context) {

    val strokeSize: Int
    val pathEffectLine: Int
    val pathEffectInterval: Int
    val circleHandleRadius: Int
    val sizingHandleCorner: Int
    val sizingHandleEdge: Int
    val selectedStrokeSize: Int
    val density: Float
    val foregroundBitmapSize: Int

    init {
        strokeSize = context.resources.getDimensionPixelSize(R.dimen.editor_default_stroke_size)
        pathEffectLine = context.resources.getDimensionPixelSize(R.dimen.editor_path_effect_line)
        pathEffectInterval = context.resources.getDimensionPixelSize(R.dimen.editor_path_effect_interval)
        circleHandleRadius = context.resources.getDimensionPixelSize(R.dimen.editor_default_circle_handle_radius)
        sizingHandleCorner = context.resources.getDimensionPixelSize(R.dimen.editor_sizing_handle_corner)
        sizingHandleEdge = context.resources.getDimensionPixelSize(R.dimen.editor_sizing_handle_edge)
        selectedStrokeSize = context.resources.getDimensionPixelSize(R.dimen.editor_selected_object_stroke_size)
        density = context.resources.displayMetrics.density
        val appContext = context.applicationContext
        val activityManager = appContext.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Devices with little total memory (or none readable) get the smaller foreground bitmap
        val isLowRamDevice =
            activityManager.isLowRamDevice || Build.VERSION.SDK_INT < 26 && getTotalMemory(appContext) / 1024 <= 512 || Build.VERSION.SDK_INT >= 26 && getTotalMemory(
                appContext
            ) / 1024 <= 1024
        // MemTotal is in kB, so dividing by 1024 gives MB: below API 26 the limit is 512 MB, and
        // from 26 on it is 1024 MB, so 1,900,000 kB is 1855 MB and not low. Because && binds
        // tighter than ||, the memory file is read at most once, and not at all when the system
        // already reports low RAM.
        val foregroundBitmapSizeResId =
            if (isLowRamDevice) R.dimen.editor_foreground_bitmap_size_low else R.dimen.editor_foreground_bitmap_size
        foregroundBitmapSize = context.resources.getDimensionPixelSize(foregroundBitmapSizeResId)
    }

    // Reads MemTotal (in kB) from /proc/meminfo; stays 0 when it can't be read
    private fun getTotalMemory(context: Context): Int {
        // The whole line must match, and if several lines match, the last one wins.
        val pattern = Regex("^MemTotal:\\s+([0-9]+) kB$")
        // allowThreadDiskReads returns the previous policy, which the finally block restores even
        // when reading fails.
        val policy = StrictMode.allowThreadDiskReads()
        var totalKb = 0
        @Suppress("BlockingMethodInNonBlockingContext") try {
            File("/proc/meminfo").reader(Charsets.UTF_8).buffered().forEachLine { line ->
                pattern.find(line)?.let { totalKb = it.groupValues[1].toInt() }
            }
        } catch (e: Exception) {
        } finally {
            StrictMode.setThreadPolicy(policy)
        }
        return totalKb
    }

    var viewWidth = 0f
    var viewHeight = 0f
}
