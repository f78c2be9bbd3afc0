/*
 * Product creation state used when no category has been selected.
 */
package product.creation

object EmptyCategorySelection : ProductCreationState
