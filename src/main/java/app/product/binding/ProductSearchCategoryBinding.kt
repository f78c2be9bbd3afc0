/*
 * Keeps a category header screen in step with three view models: a header list fed from
 * headerViewModel.headerNodes, and a search area built from two included bindings. Setters and
 * LiveData callbacks OR bits into mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits, re-reads only the LiveData whose bits are set, then updates views and the
 * included bindings. Once a search has run, the header RecyclerView is hidden and the search grid
 * is shown; before that, the reverse holds.
 */
package app.product.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView
import com.talreza.android.product.data.local.model.ImageCategoryHeaderNode
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.header.ProductCategoryHeaderViewModel
import com.talreza.android.product.ui.search.ProductSearchViewModel
import androidx.databinding.DataBindingComponent
import app.productcategory2.ProductCategoryHeaderAdapter

/**
 * Takes the 7-entry array from mapBindings. The parent gets 5 local fields, matching ids 0 to 4 in
 * onFieldChange, and indexes 3 to 6 here match the slots in sIncludes and sViewsWithIds.
 */
public open class ProductSearchCategoryBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ProductEditorHeaderBinding(component, root, 5, bindings[2] as OrientationAwareRecyclerView?,
    bindings[0] as LinearLayoutCompat?, bindings[4] as ProductListBaseBinding?,
    bindings[3] as ProductSearchBarBinding?, bindings[5] as LinearLayoutCompat?, bindings[6] as View?) {
  /**
   * Pending-change bits guarded by synchronized(this). Local fields use 1 shl id (0x1 to 0x10),
   * the setters use 0x20, 0x40 and 0x80, and 0x100 means a full rebind.
   */
  @JvmField
  public var mDirtyFlags: Long = -1

  public constructor(component: DataBindingComponent?, root: View) : this(component, root,
      ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds))

  /**
   * Registers searchLayout and productSearchGridInclude as child bindings and tags root with this
   * binding. invalidateAll then schedules the first full pass.
   */
  init {
    this.recyclerView.setTag(null)
    this.layoutContainer.setTag(null)
    (bindings[1] as ConstraintLayout).setTag(null)
    setContainedBinding(this.productSearchGridInclude)
    setContainedBinding(this.searchLayout)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * Passes the owner to both included bindings so their LiveData observation shares this
   * lifecycle.
   */
  override public fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    this.searchLayout.setLifecycleOwner(lifecycleOwner)
    this.productSearchGridInclude.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Ids follow updateLiveDataRegistration in executeBindings: 0 for results, 1 for headerNodes and
   * 2 for hasSearched. Unknown ids return false and schedule nothing.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeSearchViewModelResults(`object` as LiveData<List<ImageProduct>>?, fieldId)
      }
      1 -> {
        return onChangeHeaderViewModelHeaderNodes(`object` as LiveData<List<ImageCategoryHeaderNode>>?,
            fieldId)
      }
      2 -> {
        return onChangeSearchViewModelHasSearched(`object` as LiveData<Boolean>?, fieldId)
      }
      3 -> {
        return onChangeProductSearchGrid(`object` as ProductListBaseBinding?, fieldId)
      }
      4 -> {
        return onChangeLayoutSearch(`object` as ProductSearchBarBinding?, fieldId)
      }
    }
    return false
  }

  /**
   * Local field 1 sets 0x2, which is read through mask 0x182 together with the header view model
   * bit 0x80 and the full-rebind bit.
   */
  private fun onChangeHeaderViewModelHeaderNodes(HeaderViewModelHeaderNodes: LiveData<List<ImageCategoryHeaderNode>>?,
      fieldId: Int): Boolean {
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

  /**
   * Local field 2 sets 0x4, which reruns the visibility swap between the header list and the
   * search grid.
   */
  private fun onChangeSearchViewModelHasSearched(SearchViewModelHasSearched:
      LiveData<Boolean>?, fieldId: Int): Boolean {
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

  private fun onChangeProductSearchGrid(ProductSearchGrid: ProductListBaseBinding?, fieldId: Int):
      Boolean {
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

  private fun onChangeLayoutSearch(LayoutSearch: ProductSearchBarBinding?, fieldId: Int): Boolean {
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

  /**
   * Returns false for ids this layout does not declare. Here id 24 goes to the header view model.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      24 -> setHeaderViewModel(variable as ProductCategoryHeaderViewModel?)
      21 -> setSearchViewModel(variable as ProductSearchViewModel?)
      18 -> setEditorViewModel(variable as ProductsEditorViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * Bit 0x80 appears only in mask 0x182, so a new header view model re-reads headerNodes and
   * resubmits the header list.
   */
  public override fun setHeaderViewModel(headerViewModel: ProductCategoryHeaderViewModel?):
      Unit {
    this.mHeaderViewModel = headerViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x80L
    }
    this.notifyPropertyChanged(24)
    this.requestRebind()
  }

  /**
   * Bit 0x40 is in masks 0x141, 0x144 and 0x140, so a new search view model refreshes the results,
   * the search visibility and searchLayout's variable.
   */
  public override fun setSearchViewModel(searchViewModel: ProductSearchViewModel?): Unit {
    this.mSearchViewModel = searchViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
    }
    this.notifyPropertyChanged(21)
    this.requestRebind()
  }

  /**
   * Bit 0x20 is tested only through mask 0x120, which forwards the view model to searchLayout.
   */
  public override fun setEditorViewModel(editorViewModel: ProductsEditorViewModel?): Unit {
    this.mEditorViewModel = editorViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
    }
    this.notifyPropertyChanged(18)
    this.requestRebind()
  }

  override fun executeBindings(): Unit {
    var currentDirtyFlags : Long = 0
    // Taking and zeroing the flags under the lock keeps a change that arrives mid-pass as a fresh
    // bit for the next pass.
    synchronized(this) {
      currentDirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var headerViewModel: ProductCategoryHeaderViewModel? = this.mHeaderViewModel
    var searchViewModel: ProductSearchViewModel? = this.mSearchViewModel
    var editorViewModel: ProductsEditorViewModel? = this.mEditorViewModel
    var headerNodes1: List<ImageCategoryHeaderNode>? = null
    var headerNodes: LiveData<List<ImageCategoryHeaderNode>>? = null
    var results: LiveData<List<ImageProduct>>? = null
    var values: List<ImageProduct>? = null
    var hasSearched: LiveData<Boolean>? = null
    var isHasSearched: Boolean = false
    var valuesVisibilityViewGone: Int = 0
    var valuesVisibilityViewVisible: Int = 0
    // 0x145 is the union of 0x141 (results) and 0x144 (hasSearched); both also carry 0x40 for the
    // search view model and 0x100 for a full rebind.
    if ((currentDirtyFlags and 0x145L) != 0L) {


        if ((currentDirtyFlags and 0x141L) != 0L) {

                if (searchViewModel != null) {
                    // read searchViewModel.results
                    results = searchViewModel.results
                }
            // Re-points local field 0 at the current results LiveData; passing null unregisters it
            // when no search view model is set.
            this.updateLiveDataRegistration(0, results)


                if (results != null) {
                    // read searchViewModel.results.getValue()
                    values = results.getValue()
                }
        }
        if ((currentDirtyFlags and 0x144L) != 0L) {

                if (searchViewModel != null) {
                    // read searchViewModel.hasSearched
                    hasSearched = searchViewModel.hasSearched
                }
            this.updateLiveDataRegistration(2, hasSearched)


            // read searchViewModel.hasSearched.getValue()
            isHasSearched = ViewDataBinding.safeUnbox(hasSearched?.getValue())
            if((currentDirtyFlags and 0x144L) != 0L) {
                if(isHasSearched) {
                        currentDirtyFlags = currentDirtyFlags or 0x400L
                        currentDirtyFlags = currentDirtyFlags or 0x1000L
                }
                else {
                        currentDirtyFlags = currentDirtyFlags or 0x200L
                        currentDirtyFlags = currentDirtyFlags or 0x800L
                }
            }

            // Example: hasSearched true gives GONE for the header list and VISIBLE for the search
            // grid. False gives the reverse, and so does a missing LiveData or value, which
            // safeUnbox turns into false.
            valuesVisibilityViewGone = if(isHasSearched) View.GONE else View.VISIBLE
            valuesVisibilityViewVisible = if(isHasSearched) View.VISIBLE else View.GONE
        }
    }
    if ((currentDirtyFlags and 0x182L) != 0L) {


        if (headerViewModel != null) {
            // read headerViewModel.headerNodes
            headerNodes = headerViewModel.headerNodes
        }
        // Local field 1 follows the header view model's headerNodes; null stops observing.
        this.updateLiveDataRegistration(1, headerNodes)


        if (headerNodes != null) {
            // read headerViewModel.headerNodes.value
            headerNodes1 = headerNodes.getValue()
        }
    }
    // No adapter is created here: the cast expects recyclerView to already hold a
    // ProductCategoryHeaderAdapter, and a null list leaves the current list in place.
    if ((currentDirtyFlags and 0x182L) != 0L) {
        val listView = this.recyclerView
        if (headerNodes1 != null) {
            (listView.getAdapter() as ProductCategoryHeaderAdapter).submitList(headerNodes1)
        }
    }
    if ((currentDirtyFlags and 0x144L) != 0L) {
        this.recyclerView.setVisibility(valuesVisibilityViewGone)
        this.productSearchGridInclude.root.setVisibility(valuesVisibilityViewVisible)
    }
    if ((currentDirtyFlags and 0x141L) != 0L) {
        // A null results value is still passed on to the grid include.
        this.productSearchGridInclude.setProducts(values)
    }
    if ((currentDirtyFlags and 0x140L) != 0L) {
        this.searchLayout.setSearchViewModel(searchViewModel)
    }
    if ((currentDirtyFlags and 0x120L) != 0L) {
        this.searchLayout.setEditorViewModel(editorViewModel)
    }
    // The included bindings run their pending work now, after receiving their variables above.
    ViewDataBinding.executeBindingsOn(this.searchLayout)
    ViewDataBinding.executeBindingsOn(this.productSearchGridInclude)
  }

  /**
   * Reports pending work if this binding's own bits are set or either included binding has some.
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
    return false
  }

  /**
   * Assigns 0x100 rather than ORing it, since that bit alone passes every mask in executeBindings.
   * Both includes are invalidated so they rebind fully too.
   */
  override fun invalidateAll(): Unit {
    // 0x100 is the flag that forces a full rebind
    synchronized(this) {
        mDirtyFlags = 0x100L
    }
    this.searchLayout.invalidateAll()
    this.productSearchGridInclude.invalidateAll()
    this.requestRebind()
  }

  public companion object {
    private val sViewsWithIds: SparseIntArray

    private val sIncludes: ViewDataBinding.IncludedLayouts

    init {
        // 7 slots. The view at slot 1 holds layout_search and product_search_grid in slots 3 and
        // 4, which the private constructor casts to the included binding types.
        sIncludes = ViewDataBinding.IncludedLayouts(7).apply {
            setIncludes(1, arrayOf("layout_search", "product_search_grid"),
                     intArrayOf(3,4),
                     intArrayOf(R.layout.layout_search,R.layout.product_search_grid))
        }
        // The two separators are found by id and go to slots 5 and 6.
        sViewsWithIds = SparseIntArray().apply {
            put(R.id.separator, 5)
            put(R.id.separator_inner, 6)
        }
    }
  }
}
