/*
 * Marks objects that reported a throwable and, when reporting settings allow, analyzes the
 * throwable and saves a crash record.
 */
package app.crash

import common.ReportingSettings

import java.util.Collections
import java.util.WeakHashMap

import reporting.CrashAnalyzer
import reporting.CrashRecord

internal object CrashReporter {
    var enabled = false
        private set

    /**
     * Backed by a WeakHashMap, so a reporter drops out once garbage-collected and isReported then
     * returns false.
     */
    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun report(throwable: Throwable, reporter: Any) {
        if (!enabled) {
            return
        }

        // Marked before the settings check, so isReported holds even when nothing is saved.
        reportedObjects.add(reporter)

        if (ReportingSettings.isEnabled()) {
            CrashAnalyzer.analyze(throwable)

            CrashRecord(throwable, CrashRecord.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isReported(reporter: Any) = reportedObjects.contains(reporter)
}
