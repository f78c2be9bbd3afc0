package category

/**
 * The product list a tile belongs to, so a favourite change reloads that list.
 */
enum class CategoryBinder {
    ALL,
    NEWLY_ADDED
}
