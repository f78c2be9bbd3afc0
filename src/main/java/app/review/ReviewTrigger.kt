/*
 * Lists the app events that can lead to a review alert.
 */
package app.review

enum class ReviewTrigger {
    PRODUCT_ADDED,
    DESIGN_SAVED,
    DESIGN_SHARED,
    LAUNCH_AFTER_SUBSCRIPTION_PURCHASED
}
