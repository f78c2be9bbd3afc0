package design

/** The user model, one class under the names the callers use. */
typealias DesignItem = user.DesignItem
