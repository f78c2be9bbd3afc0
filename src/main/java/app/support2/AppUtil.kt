/*
 * Gathers static helpers that Java can call through @JvmStatic. They cover view visibility and
 * selection, LiveData updates, editor-object reordering, package and system-service lookups, image
 * loading, shadow-drawable syncing and a logging front end. Every log method funnels into
 * logInternal with a numeric level. logInternal prints to Logcat when the logger is active and its
 * poolSize threshold allows, and separately hands entries to the logger's queue when isLoggable
 * approves. The only shared state is the logger field, which must be set before any logging or
 * getAllLogMessages call does anything. Lookups that can throw catch the exception, log it and
 * return null, 0 or false instead.
 */
package app.support2

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.config2.ConfigValues
import app.converter.DateConverter
import app.editor.util.Analytics
import app.editor2.ForegroundEditorObjects
import androidx.core.view.ViewCompat as ViewElevation
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import com.bumptech.glide.Glide as GlideRequestManager
import app.support.AppUtils
import app.support.getTopZ
import app.support.getZ2
import app.support.ZOrder as ViewUtils
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import logging.HsLogger
import logging.LogCore
import extras.LogExtra
import levels.LogLevel2
import storage.ContextLogStorage

object AppUtil {
    /**
     * Holds the shared logger; while it is null every log call returns at once and
     * getAllLogMessages returns null. The log paths cast it to HsLogger, so it is expected to hold
     * that type.
     */
    var logger: LogCore? = null

    @JvmStatic
    fun setSelectedState(v: View, isSelected: Boolean) {
        v.isSelected = isSelected
    }

    @JvmStatic
    fun setVisibleOrGone(v: View, isVisible: Boolean) {
        v.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Maps a manager type to a DateConverter: 0 gives ObjectRenderer, 1 gives DesignService, and
     * any other value, such as 7 or -1, falls back to ObjectRenderer.
     */
    @JvmStatic
    fun createStrategy(managerType: Int): DateConverter =
        when (managerType) {
            0 -> ObjectRenderer()
            1 -> DesignService()
            else -> ObjectRenderer()
        }


    @JvmStatic
    fun createDefaultConfig(): DesignRepository = DesignRepository(0)

    // Logger related
    //==============================================================================================
    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        logVerbose(tag, message, null, null)
    }

    /**
     * Wraps tr in a one-element array even when it is null, so stackTraceOf always receives an
     * array here; level 2 only ever reaches Logcat and is never queued.
     */
    @JvmStatic
    fun logVerbose(tag: String, message: String, tr: Throwable?, extras: Array<LogExtra>?) {
        logInternal(2, tag, message, arrayOf(tr), extras)
    }

    /**
     * Passes a null throwable array rather than an array holding a null element.
     */
    @JvmStatic
    fun logError(tag: String, message: String) {
        logInternal(8, tag, message, null, null)
    }

    @JvmStatic
    fun logError(tag: String, message: String, tr: Throwable?) {
        logInternal(8, tag, message, arrayOf(tr), null)
    }

    @JvmStatic
    fun logError(tag: String, message: String, tr: Throwable?, extras: Array<LogExtra>?) {
        logInternal(8, tag, message, arrayOf(tr), extras)
    }

    @JvmStatic
    fun logFatal(tag: String, message: String, tr: Throwable?, extras: Array<LogExtra>?) {
        logInternal(16, tag, message, arrayOf(tr), extras)
    }

    @JvmStatic
    fun getAllLogMessages(): List<ConfigValues>? {
        // Without a logger there is nothing to read, so null is returned.
        val core = logger ?: return null
        // Reaches the SQLite-backed storage directly, which requires the logger to be an HsLogger
        // whose storage is a ContextLogStorage.
        val storage = (core as HsLogger).storage as ContextLogStorage
        // Holds the storage lock for the whole query so this read does not interleave with any
        // other code that synchronizes on ContextLogStorage.lock.
        synchronized(ContextLogStorage.lock) {
            var list: List<ConfigValues>? = null
            var cursor: Cursor? = null
            try {
                // Reads every row of LOG_MESSAGES; if the query or parsing throws, the error is
                // logged and list stays null, and the finally block closes the cursor either way.
                cursor = storage.dbHelper.readableDatabase.rawQuery("SELECT * FROM LOG_MESSAGES", null)
                list = Analytics.readLogMessages(cursor)
            } catch (e: Exception) {
                Log.e("LogSqliteStorage", "Error getting all log messages : ", e)
            } finally {
                cursor?.close()
            }
            return list
        }
    }

    /**
     * Each level runs two independent checks: a Logcat print when the logger is active and
     * poolSize is at most the level, and a queued entry when isLoggable allows the matching
     * LogLevel2. For example, with poolSize 8, levels 8 and 16 print but 2 and 4 do not, whatever
     * isLoggable says.
     */
    @JvmStatic
    fun logInternal(
        logLevel: Int,
        tag: String,
        message: String?,
        throwable: Array<Throwable?>?,
        extras: Array<LogExtra>?
    ) {
        if (logger == null) return
        (logger as HsLogger?)!!.apply {
            // Levels: 2 = debug, 4 = warning, 8 = error, 16 = fatal
            when (logLevel) {
                16 -> {
                    // The trace is built once for Logcat and reused for the queue through the
                    // elvis operator; stackTraceOf is called again only when the Logcat print was
                    // skipped.
                    var shownStackTrace: String? = null
                    if (active && poolSize <= 16) {
                        shownStackTrace = stackTraceOf(throwable)
                        Log.e(tag, message + joinExtras(extras) + shownStackTrace)
                    }
                    if (isLoggable(LogLevel2.FATAL)) {
                        val fatalInfoLog =
                            enqueue("FATAL", message, shownStackTrace
                                ?: stackTraceOf(throwable), extras)
                        // Unlike the error and warning branches, the fatal branch calls get() on
                        // what enqueue returns, and any exception from that call is logged under
                        // logTag rather than thrown.
                        try {
                            fatalInfoLog?.get()
                        } catch (e: Exception) {
                            Log.e(logTag, "Error logging fatal log : " + e.message)
                        }
                    }
                }
                8 -> {
                    var shownStackTrace: String? = null
                    if (active && poolSize <= 8) {
                        shownStackTrace = stackTraceOf(throwable)
                        Log.e(tag, message + joinExtras(extras) + shownStackTrace)
                    }
                    // Errors for which isUnknownHost reports true can still reach Logcat but are
                    // never queued.
                    if (isLoggable(LogLevel2.ERROR) && !isUnknownHost(throwable)) {
                        enqueue("ERROR", message, shownStackTrace
                            ?: stackTraceOf(throwable), extras)
                    }
                }
                4 -> {
                    var shownStackTrace: String? = null
                    if (active && poolSize <= 4) {
                        shownStackTrace = stackTraceOf(throwable)
                        Log.w(tag, message + joinExtras(extras) + shownStackTrace)
                    }
                    if (isLoggable(LogLevel2.WARN)) {
                        enqueue("WARN", message, shownStackTrace
                            ?: stackTraceOf(throwable), extras)
                    }
                }
                // Level 2 has no isLoggable check and no enqueue, so it is only ever printed to
                // Logcat.
                2 ->
                    if (active && poolSize <= 2) {
                        val shownStackTrace = stackTraceOf(throwable)
                        Log.d(tag, message + joinExtras(extras) + shownStackTrace)
                    }
            }
        }
    }

    @JvmStatic
    fun <X> setIfChanged(data: MutableLiveData<X>, value: X) {
        // Compares with equals, so an equal but distinct value does not notify observers; setValue
        // must be called on the main thread, as LiveData requires.
        if (data.getValue() != value) {
            data.setValue(value)
        }
    }

    /**
     * With no foreground objects the new one is simply added. Otherwise each existing object whose
     * getZ2 is at least the new object's is copied with its transformation passed through
     * ViewUtils.withZ using its getTopZ, and added again. The new object is added last. Example:
     * existing objects at 1, 3 and 5 with a new one at 3 leave 1 untouched and re-add 3 and 5.
     */
    @JvmStatic
    fun replaceEditorObject(
        editorObjects: ForegroundEditorObjects,
        editorObject: ForegroundEditorObject
    ) {
        if (editorObjects.snapshotForeground().isEmpty()) {
            editorObjects.addForegroundObject(editorObject)
        } else {
            // Re-add every object at or above the new one's depth with its top z applied
            for (eo in editorObjects.snapshotForeground()) {
                if (getZ2(eo) >= getZ2(editorObject)) {
                    val withZ = ViewUtils.withZ(eo.transformation, getTopZ(eo))
                    // Only these four subtypes can be copied; any other ForegroundEditorObject at
                    // or above the new depth throws NoWhenBranchMatchedException.
                    val s: ForegroundEditorObject = when (eo) {
                        is BackgroundCutoutEditorObject -> {
                            eo.copy(transformation = withZ)
                        }

                        is ProductEditorObject -> {
                            eo.copy(transformation = withZ)
                        }

                        is ProductCutoutEditorObject -> {
                            eo.copy(transformation = withZ)
                        }

                        is CoverEditorObject -> {
                            eo.copy(transformation = withZ)
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    editorObjects.addForegroundObject(s)
                }
            }
            editorObjects.addForegroundObject(editorObject)
        }
    }

    /**
     * Returns the versionName from PackageManager, or null after a verbose log if the lookup
     * throws.
     */
    @JvmStatic
    fun getAppVersion(context: Context): String? {
        var version: String? = null
        try {
            val packageName = context.packageName
            val info = context.packageManager.getPackageInfo(packageName, 0)
            version = info.versionName
        } catch (e: Exception) {
            logVerbose(
                "Helpshift_AppUtil",
                "Error getting app version",
                e,
                null
            )
        }
        return version
    }

    @JvmStatic
    fun getLayoutInflater(context: View): LayoutInflater =
        LayoutInflater.from(context.context)

    /**
     * Returns null, after an error log, when the service lookup throws; the nullable cast also
     * lets a null service pass through.
     */
    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager? {
        var notificationManager: NotificationManager?
        try {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        } catch (e: Exception) {
            logError(
                "Helpshift_AppUtil",
                "Unable to get notification manager from System service",
                e
            )
            notificationManager = null
        }
        return notificationManager
    }

    /**
     * Falls back to 0 after a verbose log if reading applicationInfo throws.
     */
    @JvmStatic
    fun getTargetSdkVersion(context: Context): Int {
        return try {
            val ai = context.applicationInfo
            ai.targetSdkVersion
        } catch (e: Exception) {
            logVerbose("Helpshift_AppUtil", "Target SDK version not found", e, null)
            0
        }
    }

    // Generic Utility related methods
    //==============================================================================================
    @JvmStatic
    fun <T> getValueOrDefault(
        data: Map<String, Any>,
        key: String,
        type: Class<T>,
        defaultValue: T
    ): T {
        // A missing key or null value fails isInstance, as does a value of another type, so a
        // stored "5" requested as Integer returns defaultValue. The type must be a boxed class,
        // since a primitive Class never reports isInstance as true.
        val value = data[key]
        return if (type.isInstance(value)) type.cast(value) else defaultValue
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast and the ?. call make this a no-op when no InputMethodManager is available.
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        // The infix and binds tighter than !=, so this tests whether the FLAG_DEBUGGABLE bit is
        // set in the flags.
        return 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String?): Boolean {
        var hasPermission = false
        try {
            // A null permission fails the !! with an exception that the catch absorbs, so the
            // result is false, as it is for any other failure.
            val res =
                androidx.core.content.ContextCompat.checkSelfPermission(context, permission!!)
            hasPermission = res == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            logVerbose("Helpshift_AppUtil", "Error checking for permission : $permission", e, null)
        }
        return hasPermission
    }

    @JvmStatic
    fun isSupportLibAtLeast(context: Context, minVersion: Int): Boolean {
        var version: String? = null
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData
            if (metaData != null) {
                // Reads the version string the support library stores in meta-data; a missing
                // bundle or key leaves version null and the result false.
                version = info.metaData.getString("android.support.VERSION")
            }
        } catch (e: Exception) {
            logVerbose("Helpshift_AppUtil", "Error getting SupportLib version : ", e, null)
        }
        try {
            if (version != null) {
                // Only the major part before the first dot is compared: "28.0.0" gives 28, so a
                // minVersion of 27 passes. A non-numeric part throws, is logged and yields false.
                val str = version.split("\\.".toRegex()).toTypedArray()[0].toInt()
                return str >= minVersion
            }
        } catch (e: Exception) {
            logVerbose(
                "Helpshift_AppUtil",
                "Error in doing comparison check for supportLib version : ",
                e,
                null
            )
        }
        return false
    }

    @JvmStatic
    fun setOverlayOpacity(view: View, ratio: Float) {
        val drawable = view.background
        // Only a ShadowDrawable background carries the opacity state; any other background is left
        // alone.
        if (drawable !is ShadowDrawable) return
        val shadowDrawable = drawable
        val state = shadowDrawable.drawableState
        val opacity = state.opacity

        // invalidateShadow is skipped when the stored opacity already equals the ratio, so
        // repeated calls with the same value change nothing.
        if (opacity != ratio) {
            state.opacity = ratio
            shadowDrawable.invalidateShadow()
        }
    }

    @JvmStatic
    fun setInvisibleState(v: View, isInvisible: Boolean) {
        // INVISIBLE keeps the view's layout space, unlike setVisibleOrGone, which uses GONE.
        v.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun loadImageUrl(image: ImageView, imageUrl: String) {
        // A blank URL starts no Glide request, so the image view keeps whatever it currently
        // shows.
        if (imageUrl.isBlank()) {
            return
        }
        val requestManager = GlideRequestManager.with(image.context)
        val requestBuilder = requestManager.load(imageUrl)
        // The ObjectKey signature built from the URL becomes part of Glide's cache key for this
        // request.
        AppUtils.resizeTo750(
            requestBuilder
        )
            .signature(
                ImageSignature(imageUrl)
            ).into(image)
    }

    @JvmStatic
    fun setImageDrawableSafe(image: ImageView, drawable: Drawable?) {
        image.setImageDrawable(drawable)
    }

    @JvmStatic
    fun syncElevation(view: View, drawable: ShadowDrawable) {
        // Takes over the view's elevation only when the shadow options are enabled
        val shadowOptions = drawable.drawableState.shadowOptions
        if (shadowOptions != null && shadowOptions.isEnabled) {
            val elevation = ViewElevation.getElevation(view).toFloat()
            val state = drawable.drawableState
            // Writes the elevation and invalidates the shadow only when the value differs from the
            // stored one.
            if (state.elevation != elevation) {
                state.elevation = elevation
                drawable.invalidateShadow()
            }
        }
    }
}
