/*
 * Lists the app's destinations as enum constants, each carrying a string value.
 */
package app.features

/**
 * The value differs in form from the constant name: for example, IMAGE_PREVIEW_2D holds
 * "imagepreview2D". Matching on name instead of value would therefore miss.
 */
enum class Destination(val value: String) {
    EDITOR_2D("editor2d"),
    DESIGNS("designs"),
    MY_PRODUCTS("myProducts"),
    FAVORITES("favorites"),
    NEWS("news"),
    SETTINGS("settings"),
    SHARE("share"),
    IMAGE_PREVIEW_2D("imagepreview2D"),
    PRODUCT_DATABASE("productDatabase"),
    PRODUCT_DATABASE_CELL("productDatabaseCell"),
    PRODUCT_DETAILS("productDetails"),
    UPGRADE("upgrade"),

    REMOTE_PUSH("remotePush"),
    DEEP_LINK("deepLink"),
    DEFERRED_LINK("deferredLink")
}
