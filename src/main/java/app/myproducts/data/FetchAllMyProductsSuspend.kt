package app.myproducts.data

import com.talreza.android.base.model.MyProduct

/**
 * Fetches all my products
 *
 */
class FetchAllMyProductsSuspend(
  private val dataSource: RoomMyProductsDataSource,
  private val ownerId: String) {

  /**
   * Only this owner's products that are not deleted are returned, newest first.
   */
  suspend fun fetchAllMyProducts(): List<MyProduct> {
    return dataSource.searchProducts(
        userId = ownerId,
    )
      .sortedWith(CreatedAtComparator())
  }

  /**
   * Comparator who order by localCreatedAt in descending order
   */
  internal class CreatedAtComparator : Comparator<MyProduct> {
    override fun compare(o1: MyProduct, o2: MyProduct): Int {
      // descending order
      return compareValues(o2.localCreatedAt, o1.localCreatedAt)
    }
  }
}
