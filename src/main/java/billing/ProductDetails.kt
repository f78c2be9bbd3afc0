/*
 * Holds one product's id, price and optional title, fixed at construction.
 */
package billing

class ProductDetails(val productId: String, val price: Float, val title: String?)
