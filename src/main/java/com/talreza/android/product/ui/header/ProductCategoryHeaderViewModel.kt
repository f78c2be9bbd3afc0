/*
 * Builds the header nodes shown for one parent category. loadCategory fetches the parent's
 * subcategories, then fetches each one's products and its own subcategories, and publishes the
 * nodes through headerNodes. All repository calls run one after another in a viewModelScope
 * coroutine, so each call sets headerNodes at most once, on the main thread, after every fetch has
 * returned.
 */
package com.talreza.android.product.ui.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.asMutableLiveData
import util.getSuccessOrNull
import util.logInfo
import app.livedata.SingleEventLiveData
import app.product.repository.ProductRepository
import analytics2.AnalyticsHandler
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import com.talreza.android.product.data.local.model.ImageCategoryHeaderNode
import kotlinx.coroutines.launch

class ProductCategoryHeaderViewModel(
    private val productRepository: ProductRepository,
    val metric: AnalyticsHandler
) : ViewModel() {

    val headerNodes: LiveData<List<ImageCategoryHeaderNode>> = MutableLiveData()

    val openGrid: LiveData<ImageProductCategory> = SingleEventLiveData()
    val openHeader: LiveData<ImageProductCategory> = SingleEventLiveData()

    var category: ProductCategory? = null

    fun loadCategory(parentCategory: ImageProductCategory) {
        viewModelScope.launch {
            val list = mutableListOf<ImageCategoryHeaderNode>()

            // A failed lookup yields null here and leads to publishing an empty list.
            val catList = productRepository.getImageSubcategories(parentCategory, 100).getSuccessOrNull()
            if (catList == null) {
                "category header node list is empty".logInfo()
            } else {
                for (cat in catList) {
                    // Nothing is published when the products of a category fail to load
                    val pList = productRepository.getImageProductsByCategory(cat, page = 20).getSuccessOrNull() ?: return@launch
                    // A failed subcategory lookup is stored as null in the node instead of
                    // stopping the load. With three subcategories, the loop makes six repository
                    // calls after the first.
                    val subCats = productRepository.getImageSubcategories(cat, 100).getSuccessOrNull()

                    list.add(ImageCategoryHeaderNode(cat, pList, subCats))
                }
            }

            headerNodes.asMutableLiveData().value = list
        }
    }

}
