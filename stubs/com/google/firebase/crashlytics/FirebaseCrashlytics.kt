// Stand-in for Firebase Crashlytics (not served here): keeps recorded exceptions and the user id in memory; there is
// no crash report from a previous run.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val recordedExceptions = mutableListOf<Throwable>()
    var userId: String? = null
        private set

    fun recordException(throwable: Throwable) { recordedExceptions += throwable }
    fun setUserId(identifier: String) { userId = identifier }
    fun didCrashOnPreviousExecution(): Boolean = false

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}
