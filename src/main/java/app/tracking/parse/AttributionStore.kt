/*
 * Stores attribution maps and a UID, where null clears a value.
 */
package app.tracking.parse

interface AttributionStore {
    fun isTrackingEnabled(): Boolean
    fun setAttribution(data: Map<String, Any>?)
    fun setAppOpenAttribution(data: Map<String, String>?)
    fun setAppsFlyerUid(uid: String?)
}
