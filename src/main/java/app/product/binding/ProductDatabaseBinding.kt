/*
 * Keeps the product database screen's views in step with five view models. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, re-reads just the LiveData values whose bits are set, and pushes them into
 * views and into four included bindings. Each LiveData source has a local field id whose bit is 1
 * shl id; the setters use 0x800, 0x2000, 0x4000, 0x8000 and 0x10000; invalidateAll sets 0x20000,
 * which every mask tests. A pass swaps the browse lists for the search grid once a search has run,
 * and shows progress and refresh state.
 */
package app.product.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.MyProduct
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView
import com.talreza.android.base.view.widget.SpacingItemDecoration
import com.talreza.android.base.view.widget.VerticalSwipeRefreshLayout
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.database.ProductDatabaseViewModel
import com.talreza.android.product.ui.my_products.MyProductsViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import app.product.images.ProductMainCategoryAdapter
import androidx.databinding.DataBindingComponent
import app.product.images.MyProductsAdapter
import progress.ViewProgressBinding
import app.support2.AppUtil

/**
 * Builds the binding from the 15-entry array that mapBindings returns. The parent receives 11 as
 * its local field count, matching ids 0 to 10 in onFieldChange. Each index cast here must match
 * the slots declared in sIncludes and sViewsWithIds, for example 13 and 14 for the two separators.
 */
public open class ProductDatabaseBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ProductListScreenBinding(component, root, 11, bindings[6] as MaterialButton?,
    bindings[12] as ViewProgressBinding?, bindings[0] as LinearLayoutCompat?, bindings[4] as RecyclerView?,
    bindings[7] as OrientationAwareRecyclerView?, bindings[5] as TextView?, bindings[8] as TextView?,
    bindings[11] as ProductListBinding?, bindings[10] as ProductListBaseBinding?,
    bindings[9] as ProductSearchBarBinding?, bindings[13] as LinearLayoutCompat?, bindings[14] as View?,
    bindings[2] as VerticalSwipeRefreshLayout?) {
  /**
   * Bit set of pending changes shared by the setters, the onChange handlers and executeBindings,
   * and every access in this class goes through synchronized(this). The -1 start value is replaced
   * by invalidateAll in init before any pass runs.
   */
  @JvmField
  public var mDirtyFlags: Long = -1

  /**
   * Public entry point: mapBindings walks root once and fills the array using the include and id
   * tables in the companion object.
   */
  public constructor(component: DataBindingComponent?, root: View) : this(component, root,
      ViewDataBinding.mapBindings(component, root, 15, sIncludes, sViewsWithIds))

  /**
   * Clears the tags on the bound views, registers the four included bindings as children and tags
   * root with this binding under R.id.dataBinding. It then calls invalidateAll so the first pass
   * binds everything.
   */
  init {
    this.actionButton.setTag(null)
    setContainedBinding(this.viewProgress)
    this.headerLayout.setTag(null)
    this.productList.setTag(null)
    (bindings[1] as LinearLayoutCompat).setTag(null)
    (bindings[3] as ConstraintLayout).setTag(null)
    this.myProductHorizontalList.setTag(null)
    this.titleText.setTag(null)
    this.subtitleText.setTag(null)
    setContainedBinding(this.productHorizontalListInclude)
    setContainedBinding(this.productSearchGridInclude)
    setContainedBinding(this.searchLayout)
    this.swipeLayout.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * Forwards the owner to every included binding so their own LiveData observation follows the
   * same lifecycle as this one.
   */
  override public fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    this.searchLayout.setLifecycleOwner(lifecycleOwner)
    this.productSearchGridInclude.setLifecycleOwner(lifecycleOwner)
    this.productHorizontalListInclude.setLifecycleOwner(lifecycleOwner)
    this.viewProgress.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Ids match the first argument of updateLiveDataRegistration in executeBindings, for example 0
   * for search results and 4 for hasSearched. An unknown id returns false, so no rebind is
   * scheduled.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeSearchViewModelResults(`object` as LiveData<List<ImageProduct>>?, fieldId)
      }
      1 -> {
        return onChangeDatabaseViewModelIsMyProductsLoading(`object` as LiveData<Boolean>?, fieldId)
      }
      2 -> {
        return onChangeEmptyView(`object` as ProductSearchBarBinding?, fieldId)
      }
      3 -> {
        return onChangeDatabaseViewModelIsFavoriteLoading(`object` as LiveData<Boolean>?, fieldId)
      }
      4 -> {
        return onChangeSearchViewModelHasSearched(`object` as LiveData<Boolean>?, fieldId)
      }
      5 -> {
        return onChangeGalleryBinding(`object` as ProductListBinding?, fieldId)
      }
      6 -> {
        return onChangeDatabaseViewModelMyProducts(`object` as LiveData<List<MyProduct>>?, fieldId)
      }
      7 -> {
        return onChangeSearchBarBinding(`object` as ProductListBaseBinding?, fieldId)
      }
      8 -> {
        return onChangeDatabaseViewModelNewlyAddedProducts(`object` as LiveData<List<ImageProduct>>?,
            fieldId)
      }
      9 -> {
        return onChangeDatabaseViewModelMainCategoryItems(`object` as
            LiveData<List<ProductMainCategoryAdapter.ProductMainCategoryItem>>?, fieldId)
      }
      10 -> {
        return onChangeEmptyState(`object` as ViewProgressBinding?, fieldId)
      }
    }
    return false
  }

  /**
   * Every onChange handler here follows one pattern: only fieldId 0 counts, and it ORs the bit 1
   * shl localFieldId into mDirtyFlags and returns true. Here local field 1 gives 0x2, which
   * executeBindings tests through mask 0x30002.
   */
  private fun onChangeDatabaseViewModelIsMyProductsLoading(DatabaseViewModelIsMyProductsLoading:
      LiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeDatabaseViewModelMyProducts(DatabaseViewModelMyProducts: LiveData<List<MyProduct>>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeSearchBarBinding(SearchBarBinding: ProductListBaseBinding?, fieldId: Int):
      Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeDatabaseViewModelIsFavoriteLoading(DatabaseViewModelIsFavoriteLoading:
      LiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  /**
   * Local field 4 sets 0x10, which reruns the visibility swap between the browse content and the
   * search grid.
   */
  private fun onChangeSearchViewModelHasSearched(SearchViewModelHasSearched:
      LiveData<Boolean>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeGalleryBinding(GalleryBinding: ProductListBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  /**
   * Local field 0 sets 0x1, tested under mask 0x28001 to refresh the search grid's products.
   */
  private fun onChangeSearchViewModelResults(SearchViewModelResults: LiveData<List<ImageProduct>>?,
      fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeEmptyView(EmptyView: ProductSearchBarBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  /**
   * Local field 8 sets 0x100; executeBindings then re-reads newlyAddedProducts and passes it to
   * the horizontal list include under mask 0x30100.
   */
  private fun onChangeDatabaseViewModelNewlyAddedProducts(DatabaseViewModelNewlyAddedProducts:
      LiveData<List<ImageProduct>>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
      }
    }
    return false
  }

  /**
   * Local field 9 sets 0x200, which drives both the read of mainCategoryItems and the submitList
   * to productList under mask 0x30200.
   */
  private fun onChangeDatabaseViewModelMainCategoryItems(DatabaseViewModelMainCategoryItems:
      LiveData<List<ProductMainCategoryAdapter.ProductMainCategoryItem>>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeEmptyState(EmptyState: ViewProgressBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
      }
    }
    return false
  }

  /**
   * Maps a variable id to its setter and returns true. An id this layout does not declare returns
   * false, so the caller can tell the value was not accepted.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      24 -> setDatabaseViewModel(variable as ProductDatabaseViewModel?)
      13 -> setMyProductsViewModel(variable as MyProductsViewModel?)
      16 -> setProductViewModel(variable as ProductViewModel?)
      18 -> setEditorViewModel(variable as ProductsEditorViewModel?)
      21 -> setSearchViewModel(variable as ProductSearchViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * Each setter stores the value, ORs its own bit, notifies under the same id setVariable uses and
   * requests a rebind. Here 0x10000 appears in masks 0x30002, 0x30008, 0x30840, 0x30100 and
   * 0x30200, so every LiveData read from this view model is redone on the next pass.
   */
  public override fun setDatabaseViewModel(databaseViewModel: ProductDatabaseViewModel?): Unit {
    this.mDatabaseViewModel = databaseViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10000L
    }
    this.notifyPropertyChanged(24)
    this.requestRebind()
  }

  /**
   * Bit 0x800 appears only in mask 0x30840 (and its union 0x30b4a), so a new MyProductsViewModel
   * reruns the myProducts read and the horizontal list setup, whose adapter is built from this
   * view model.
   */
  public override fun setMyProductsViewModel(myProductsViewModel: MyProductsViewModel?): Unit {
    this.mMyProductsViewModel = myProductsViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x800L
    }
    this.notifyPropertyChanged(13)
    this.requestRebind()
  }

  /**
   * Bit 0x2000 is tested only through mask 0x22000 and just re-passes the view model to the
   * horizontal list include.
   */
  public override fun setProductViewModel(productViewModel: ProductViewModel?): Unit {
    this.mProductViewModel = productViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2000L
    }
    this.notifyPropertyChanged(16)
    this.requestRebind()
  }

  /**
   * Bit 0x4000 is tested only through mask 0x24000 and just forwards the view model to
   * searchLayout.
   */
  public override fun setEditorViewModel(editorViewModel: ProductsEditorViewModel?): Unit {
    this.mEditorViewModel = editorViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4000L
    }
    this.notifyPropertyChanged(18)
    this.requestRebind()
  }

  /**
   * Bit 0x8000 is in masks 0x28001, 0x28010 and 0x28000, so a new search view model re-reads
   * results and hasSearched and is forwarded to searchLayout.
   */
  public override fun setSearchViewModel(searchViewModel: ProductSearchViewModel?): Unit {
    this.mSearchViewModel = searchViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8000L
    }
    this.notifyPropertyChanged(21)
    this.requestRebind()
  }

  /**
   * Reads every needed value into locals first and writes views afterwards, so each LiveData is
   * read once per pass even when several views use it.
   */
  override fun executeBindings(): Unit {
    var currentDirtyFlags : Long = 0
    // Taking and zeroing the flags under the lock means a change landing mid-pass sets a fresh bit
    // and triggers another pass instead of being lost.
    synchronized(this) {
      currentDirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var myProductsViewModel: MyProductsViewModel? = this.mMyProductsViewModel
    var productViewModel: ProductViewModel? = this.mProductViewModel
    var editorViewModel: ProductsEditorViewModel? = this.mEditorViewModel
    var searchViewModel: ProductSearchViewModel? = this.mSearchViewModel
    var databaseViewModel: ProductDatabaseViewModel? = this.mDatabaseViewModel
    // Each mask combines the full-rebind bit 0x20000 with the bits a result depends on. For
    // example, 0x30840 is 0x20000 | 0x10000 (databaseViewModel) | 0x800 (myProductsViewModel) |
    // 0x40 (myProducts LiveData).
    val dirtyMyProducts: Long = currentDirtyFlags and 0x30840L
    val dirtyProductViewModel: Long = currentDirtyFlags and 0x22000L
    val dirtyEditorViewModel: Long = currentDirtyFlags and 0x24000L
    var searchResults: LiveData<List<ImageProduct>>? = null
    var searchResultsValue: List<ImageProduct>? = null
    var hasSearched: LiveData<Boolean>? = null
    var hasSearchedValue: Boolean = false
    var isEmptySearchVisible: Boolean = false
    var isMyProductsLoading: LiveData<Boolean>? = null
    var isMyProductsLoadingValue: Boolean = false
    var isFavoriteLoading: LiveData<Boolean>? = null
    var databaseViewModelIsFavoriteLoading: Boolean = false
    var myProducts: LiveData<List<MyProduct>>? = null
    var myProductsValue: List<MyProduct>? = null
    var databaseViewModelNewlyAddedProducts: LiveData<List<ImageProduct>>? = null
    var newlyAddedProductsValue: List<ImageProduct>? = null
    var databaseViewModelMainCategoryItems:
        LiveData<List<ProductMainCategoryAdapter.ProductMainCategoryItem>>? = null
    var databaseViewModelMainCategoryItemsValue:
        List<ProductMainCategoryAdapter.ProductMainCategoryItem>? = null
    // 0x28011 is the union of the two search masks below, so the search view model is only read
    // when results, hasSearched, the view model itself or a full rebind is pending.
    if ((currentDirtyFlags and 0x28011L) != 0L) {


        if ((currentDirtyFlags and 0x28001L) != 0L) {

                if (searchViewModel != null) {
                    // read searchViewModel.results
                    searchResults = searchViewModel.results
                }
            // Re-points local field 0 at the current results LiveData and drops the old one, so
            // later emissions reach onFieldChange. With no view model, null is passed and nothing
            // is observed.
            this.updateLiveDataRegistration(0, searchResults)


                if (searchResults != null) {
                    // read searchViewModel.results.getValue()
                    searchResultsValue = searchResults.getValue()
                }
        }
        if ((currentDirtyFlags and 0x28010L) != 0L) {

                if (searchViewModel != null) {
                    // read searchViewModel.hasSearched
                    hasSearched = searchViewModel.hasSearched
                }
            this.updateLiveDataRegistration(4, hasSearched)


            // read searchViewModel.hasSearched.getValue()
            hasSearchedValue = ViewDataBinding.safeUnbox(hasSearched?.getValue())
            // With no view model, no LiveData or a null value, safeUnbox yields false.
            // hasSearchedValue is then false and isEmptySearchVisible is true, so the browse
            // content shows and the search grid stays hidden.
            isEmptySearchVisible = ViewDataBinding.safeUnbox(!hasSearchedValue)
        }
    }
    // 0x30b4a is the union of the five database masks below. It includes 0x800, so a
    // MyProductsViewModel change also enters this block to re-read myProducts.
    if ((currentDirtyFlags and 0x30b4aL) != 0L) {

        if ((currentDirtyFlags and 0x30002L) != 0L) {

                if (databaseViewModel != null) {
                    // read databaseViewModel.isMyProductsLoading
                    isMyProductsLoading = databaseViewModel.isMyProductsLoading
                }
            // Local field 1; a missing LiveData or value unboxes to false, which hides the
            // progress view further down.
            this.updateLiveDataRegistration(1, isMyProductsLoading)


            // read databaseViewModel.isMyProductsLoading.getValue()
            isMyProductsLoadingValue = ViewDataBinding.safeUnbox(isMyProductsLoading?.getValue())
        }
        if ((currentDirtyFlags and 0x30008L) != 0L) {

                if (databaseViewModel != null) {
                    // read databaseViewModel.isFavoriteLoading
                    isFavoriteLoading = databaseViewModel.isFavoriteLoading
                }
            // Local field 3; this value later drives the swipe layout's refreshing state.
            this.updateLiveDataRegistration(3, isFavoriteLoading)


            // read databaseViewModel.isFavoriteLoading.getValue()
            databaseViewModelIsFavoriteLoading = ViewDataBinding.safeUnbox(isFavoriteLoading?.getValue())
        }
        if (dirtyMyProducts != 0L) {

                if (databaseViewModel != null) {
                    // read databaseViewModel.myProducts
                    myProducts = databaseViewModel.myProducts
                }
            // Local field 6; the list stays null when the LiveData or its value is null, and the
            // submit step below then leaves the adapter's current list as it is.
            this.updateLiveDataRegistration(6, myProducts)


                if (myProducts != null) {
                    // read databaseViewModel.myProducts.getValue()
                    myProductsValue = myProducts.getValue()
                }
        }
        if ((currentDirtyFlags and 0x30100L) != 0L) {

                if (databaseViewModel != null) {
                    // read databaseViewModel.newlyAddedProducts
                    databaseViewModelNewlyAddedProducts = databaseViewModel.newlyAddedProducts
                }
            // Local field 8; unlike myProducts, a null value here is still passed on to
            // setProductImages.
            this.updateLiveDataRegistration(8, databaseViewModelNewlyAddedProducts)


                if (databaseViewModelNewlyAddedProducts != null) {
                    // read databaseViewModel.newlyAddedProducts.getValue()
                    newlyAddedProductsValue = databaseViewModelNewlyAddedProducts.getValue()
                }
        }
        if ((currentDirtyFlags and 0x30200L) != 0L) {

                if (databaseViewModel != null) {
                    // read databaseViewModel.mainCategoryItems
                    databaseViewModelMainCategoryItems = databaseViewModel.mainCategoryItems
                }
            // Local field 9; the value is submitted only when it is non-null.
            this.updateLiveDataRegistration(9, databaseViewModelMainCategoryItems)


                if (databaseViewModelMainCategoryItems != null) {
                    // read databaseViewModel.mainCategoryItems.getValue()
                    databaseViewModelMainCategoryItemsValue = databaseViewModelMainCategoryItems.getValue()
                }
        }
    }
    // Example: hasSearchedValue true gives isEmptySearchVisible false. The action button, both
    // lists, title, subtitle and the horizontal include go GONE, the search grid shows and
    // pull-to-refresh is disabled; false gives the reverse.
    if ((currentDirtyFlags and 0x28010L) != 0L) {
        AppUtil.setVisibleOrGone(this.actionButton, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.productList, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.myProductHorizontalList, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.titleText, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.subtitleText, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.productHorizontalListInclude.root, isEmptySearchVisible)
        AppUtil.setVisibleOrGone(this.productSearchGridInclude.root, hasSearchedValue)
        this.swipeLayout.setEnabled(isEmptySearchVisible)
    }
    if ((currentDirtyFlags and 0x30002L) != 0L) {
        // The progress view is VISIBLE only while isMyProductsLoading holds true, and GONE
        // otherwise.
        AppUtil.setVisibleOrGone(this.viewProgress.root, isMyProductsLoadingValue)
    }
    // No adapter is created here: the cast expects productList to already hold a
    // ProductMainCategoryAdapter, and a null list skips submission.
    if ((currentDirtyFlags and 0x30200L) != 0L) {
        val listView = this.productList
        if (databaseViewModelMainCategoryItemsValue != null) {
            (listView.getAdapter() as ProductMainCategoryAdapter).submitList(databaseViewModelMainCategoryItemsValue)
        }
    }
    // Runs on a full rebind or when either view model or the myProducts LiveData changed. It needs
    // myProductsViewModel to be non-null at that point, because the adapter is built from it.
    if (dirtyMyProducts != 0L) {
        val productsView = this.myProductHorizontalList
        val viewModel: MyProductsViewModel = myProductsViewModel!!
        val context = productsView.getContext()
        // Spacing is added only once, the adapter is created lazily
        if (productsView.getItemDecorationCount() == 0) {
            productsView.addItemDecoration(SpacingItemDecoration(SpacingItemDecoration.Orientation.HORIZONTAL,
                context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space),
                context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space_end),
                context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space_end), 1),
                -1)
        }
        if (productsView.getAdapter() == null) {
            productsView.setAdapter(MyProductsAdapter(false, viewModel))
        }
        if (myProductsValue != null) {
            // The safe cast skips submission if a different adapter type is attached; otherwise
            // submitList hands the new list to the adapter.
            val adapter = productsView.getAdapter() as? MyProductsAdapter
            if (adapter != null) {
                adapter.submitList(myProductsValue)
            }
        }
    }
    // Included bindings get their variables here, before the executeBindingsOn calls at the end,
    // so they bind the new values in this same pass.
    if (dirtyProductViewModel != 0L) {
        this.productHorizontalListInclude.setProductViewModel(productViewModel)
    }
    if ((currentDirtyFlags and 0x30100L) != 0L) {
        this.productHorizontalListInclude.setProductImages(newlyAddedProductsValue)
    }
    if ((currentDirtyFlags and 0x28001L) != 0L) {
        this.productSearchGridInclude.setProducts(searchResultsValue)
    }
    if (dirtyEditorViewModel != 0L) {
        this.searchLayout.setEditorViewModel(editorViewModel)
    }
    if ((currentDirtyFlags and 0x28000L) != 0L) {
        this.searchLayout.setSearchViewModel(searchViewModel)
    }
    if ((currentDirtyFlags and 0x30008L) != 0L) {
        // Shows the refresh spinner while isFavoriteLoading is true.
        this.swipeLayout.setRefreshing(databaseViewModelIsFavoriteLoading)
    }
    // Runs the included bindings' pending work now, after their variables were set above, instead
    // of waiting for their own scheduled pass.
    ViewDataBinding.executeBindingsOn(this.searchLayout)
    ViewDataBinding.executeBindingsOn(this.productSearchGridInclude)
    ViewDataBinding.executeBindingsOn(this.productHorizontalListInclude)
    ViewDataBinding.executeBindingsOn(this.viewProgress)
  }

  /**
   * True if this binding or any of its four included bindings still has dirty bits; the own-flag
   * check runs under the lock.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (this.searchLayout.hasPendingBindings()) {
      return true
    }
    if (this.productSearchGridInclude.hasPendingBindings()) {
      return true
    }
    if (this.productHorizontalListInclude.hasPendingBindings()) {
      return true
    }
    if (this.viewProgress.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Assigns rather than ORs, because 0x20000 alone passes every mask tested in executeBindings.
   * The included bindings are invalidated too, so they rebind in full when executeBindingsOn runs
   * them.
   */
  override fun invalidateAll(): Unit {
    // 0x20000 is the flag that forces a full rebind
    synchronized(this) {
        mDirtyFlags = 0x20000L
    }
    this.searchLayout.invalidateAll()
    this.productSearchGridInclude.invalidateAll()
    this.productHorizontalListInclude.invalidateAll()
    this.viewProgress.invalidateAll()
    this.requestRebind()
  }

  public companion object {
    private val sViewsWithIds: SparseIntArray

    private val sIncludes: ViewDataBinding.IncludedLayouts

    init {
        // 15 slots. The views at slots 1 and 3 each hold two included layouts, mapped to slots 9
        // and 10 and to 11 and 12, which the private constructor casts to the included binding
        // types.
        sIncludes = ViewDataBinding.IncludedLayouts(15).apply {
            setIncludes(1, arrayOf("layout_search", "product_search_grid"),
                     intArrayOf(9,10),
                     intArrayOf(R.layout.layout_search,R.layout.product_search_grid))
            setIncludes(3, arrayOf("product_horizontal_list", "view_progress"),
                     intArrayOf(11,12),
                     intArrayOf(R.layout.product_horizontal_list,R.layout.view_progress))
        }
        // The two separators are found by id rather than by tag and land in slots 13 and 14.
        sViewsWithIds = SparseIntArray().apply {
            put(R.id.separator, 13)
            put(R.id.separator_inner, 14)
        }
    }
  }
}
