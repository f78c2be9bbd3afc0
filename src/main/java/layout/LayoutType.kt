package layout

/**
 * Supported layout type.
 */
enum class LayoutType(val type: String) {
    Two2d("2d");

    /**
     * An empty companion gives extension functions declared elsewhere a receiver.
     */
    companion object Companion
}
