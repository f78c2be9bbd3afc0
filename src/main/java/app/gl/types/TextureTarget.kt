/*
 * Lists two texture targets, product and plain 2D, as a closed set.
 */
package app.gl.types

enum class TextureTarget {
    PRODUCT_2D,
    TEXTURE_2D
}
