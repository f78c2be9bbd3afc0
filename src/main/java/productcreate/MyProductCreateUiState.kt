package productcreate

import com.talreza.android.base.model.ProductCategory

/**
 * Defaults describe an empty new product: quantity 1, no id, saving off.
 */
data class MyProductCreateUiState(
    val progress: Boolean = false,
    val id: Long? = null,
    val plantImagePath: String? = null,
    val plantQuantity: Int = 1,
    val plantName: String? = null,
    val category: ProductCategory? = null,
    val enableButtonToSave: Boolean = false,
    val showButtonToDelete: Boolean = false
)
