package app.prefs;

/**
 * This class will facade all logic about info related to application first launch.
 * (A Java interface, so Kotlin callers may use both the property and the function form.)
 */
public interface LaunchPrefs {

    /**
     * Returns true if this is the first application launch ever or after setFirstLaunch() call.
     */
    boolean isFirstLaunch();

    /**
     * Marks the first lounch as completed.
     */
    void clearFirstLaunch();

    /**
     * Sets the first launch flag again.
     */
    void setFirstLaunch();

    /**
     * Returns true if this is the first application launch ever, i.e. the first launch flag
     * was never written by clearFirstLaunch() / setFirstLaunch().
     */
    boolean isFirstLaunchEver();

    /**
     * Get the current review id
     */
    int getReviewVersion();

    /**
     * Set the current reviewId
     */
    void setReviewVersion(int reviewVersion);

}
