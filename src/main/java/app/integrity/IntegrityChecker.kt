/*
 * Asks a model bridge to classify the given path for integrity and sends any failure to
 * CrashReporter. Once CrashReporter.isReported returns true for this object, detect returns false
 * without calling the model.
 */
package app.integrity

import app.crash.CrashReporter
import model.MtmlBridge

object IntegrityChecker {
    @JvmField
    var enabled = false

    @JvmField
    var disabled = false

    // True when the model's integrity prediction for the text is anything other than "none".
    fun detect(apkPath: String): Boolean {
        if (CrashReporter.isReported(this)) return false

        return try {
            var prediction: String? = null
            if (!CrashReporter.isReported(this)) {
                try {
                    val dense = FloatArray(30) { 0f }
                    val result = MtmlBridge.predict(
                        MtmlBridge.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(dense),
                        arrayOf(apkPath)
                    )
                    // A null result counts as "none", so detect returns false.
                    prediction = result?.get(0) ?: "none"
                } catch (e: Throwable) {
                    // A failed prediction is reported and treated as "none".
                    CrashReporter.handle(e, this)
                    prediction = "none"
                }
            }
            "none" != prediction
        } catch (e: Throwable) {
            // Any other failure is reported and gives false.
            CrashReporter.handle(e, this)
            false
        }
    }
}
