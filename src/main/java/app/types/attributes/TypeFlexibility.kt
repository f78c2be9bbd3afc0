/*
 * Three flexibility states; JavaTypeAttributes defaults to INFLEXIBLE.
 */
package app.types.attributes

enum class TypeFlexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
