package product.creation

/**
 * One-time outcomes of the category picker: cancelled, or a leaf category chosen.
 */
sealed interface ProductCreationState
