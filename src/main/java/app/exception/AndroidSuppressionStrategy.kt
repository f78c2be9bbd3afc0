package app.exception

import app.platform.BaseSuppressionStrategy

open class AndroidSuppressionStrategy : BaseSuppressionStrategy() {
    /**
     * Initialized on first access, so the SDK level is read only once, through reflection. This
     * lets the class load off Android.
     */
    private object BuildVersionHolder {
        val sdkInt: Int?

        init {
            sdkInt = try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val field = versionClass.getField("SDK_INT")
                (field.get(null) as? Int)
            } catch (_: Throwable) {
                // Either we are not on android or this is not a sane android platform
                null
            }?.takeIf { it > 0 } // SDK <= 0 means we failed to retrieve the build version
        }
    }

    override fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        val sdkInt: Int? = BuildVersionHolder.sdkInt
        // Throwable.addSuppressed exists from API 19. Below that, the base strategy handles it.
        if (sdkInt == null || sdkInt >= 19) {
            // Both platforms and unknown platforms should call the platform provided Throwable.
            cause.addSuppressed(suppressed)
        } else {
            super.addSuppressed(cause, suppressed)
        }
    }

}
