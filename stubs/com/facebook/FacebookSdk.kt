// Stand-in for the Facebook SDK core settings (it needs its servers): keeps the flags the app sets. With auto-init
// off the SDK sends no app events (see AppEventsLogger).
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmStatic var autoInitEnabled = true
        private set
    @JvmStatic var advertiserIDCollectionEnabled = false
        private set
    @JvmStatic var limitEventAndDataUsage = false
        private set
    @JvmStatic var fullyInitialized = false
        private set

    @JvmStatic fun setAutoInitEnabled(flag: Boolean) { autoInitEnabled = flag }
    @JvmStatic fun setAdvertiserIDCollectionEnabled(flag: Boolean) { advertiserIDCollectionEnabled = flag }
    @JvmStatic fun setLimitEventAndDataUsage(context: Context, flag: Boolean) { limitEventAndDataUsage = flag }
    @JvmStatic fun fullyInitialize() { fullyInitialized = true }
}
