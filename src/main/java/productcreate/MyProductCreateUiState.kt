/*
 * Immutable screen state that reducers such as ShowProgress replace with copies; @JvmField
 * properties appear to Java as public fields, while id keeps a getter.
 */
package productcreate

import com.talreza.android.base.model.ProductCategory

data class MyProductCreateUiState(
    @JvmField val progress: Boolean = false,
    val id: Long? = null,
    @JvmField val plantImagePath: String? = null,
    @JvmField val plantQuantity: Int = 1,
    @JvmField val plantName: String? = null,
    @JvmField val category: ProductCategory? = null,
    @JvmField val enableButtonToSave: Boolean = false,
    @JvmField val showButtonToDelete: Boolean = false
)
