package app.prefs

/**
 * This class will facade all logic about info related to application first launch.
 */
interface LaunchPrefs {

    /**
     * Returns true if this is the first application launch ever or after setFirstLaunch() call.
     */
    fun isFirstLaunch(): Boolean

    /**
     * Marks the first lounch as completed.
     */
    fun clearFirstLaunch()

    /**
     * Sets the first launch flag again.
     */
    fun setFirstLaunch()

    /**
     * Returns true if this is the first application launch ever, i.e. the first launch flag
     * was never written by clearFirstLaunch() / setFirstLaunch().
     */
    fun isFirstLaunchEver(): Boolean

    /**
     * Get the current review id
     */
    fun getReviewVersion(): Int

    /**
     * Set the current reviewId
     */
    fun setReviewVersion(reviewVersion: Int)

}
