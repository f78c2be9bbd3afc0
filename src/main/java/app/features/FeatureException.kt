/*
 * Sealed, so a when over FeatureException covers exactly FeatureError and FeatureFailure.
 */
package app.features

sealed class FeatureException(message: String) : Exception(message) {
    class FeatureError(message: String) : FeatureException(message)
    class FeatureFailure(message: String) : FeatureException(message)
}
