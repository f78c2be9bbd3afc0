/*
 * Binds a cover panel layout to an EditorViewModel. Each LiveData the view model returns is
 * registered under a local field id, and each change sets a dirty bit. executeBindings then
 * refreshes only the views whose bits are set. The panel holds a logo image, a title and
 * description text, two RecyclerViews and an included editor_path_panel header. The header
 * receives the same view model, lifecycle owner and rebind passes. The three clickable views route
 * through BindingClickListener into onClick, which calls the matching view model action.
 */
package editor.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import app.editor.cover.EditorCoverCategoryAdapter
import app.editor.cover.EditorCoverProductAdapter
import editor.binding.listeners.BindingClickListener
import com.talreza.android.R
import com.talreza.android.base.view.widget.SpacingItemDecoration
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import app.support2.AppUtil

/**
 * The bindings array is indexed as laid out by mapBindings: 0 is the root ConstraintLayout, 1 to 5
 * are the logo, title, description, top list and bottom list, 6 is the included header and 7 is
 * the separator view. The 5 passed to the superclass is the number of local field ids used by
 * onFieldChange.
 */
public class EditorCoverBinding private constructor(
  component: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : EditorTooltipsBinding(component, root, 5, bindings[1] as AppCompatImageView?, bindings[6] as EditorGuideBinding?,
    bindings[2] as AppCompatTextView?, bindings[4] as RecyclerView?, bindings[3] as AppCompatTextView?,
    bindings[5] as RecyclerView?, bindings[7] as View?),
    BindingClickListener.ClickCallback {
  /**
   * Dirty bits: 0x1 expanded data, 0x2 show-content data, 0x4 header, 0x8 category list, 0x10
   * product list, 0x20 view model replaced, 0x40 full invalidation. The start value is overwritten
   * by invalidateAll in init.
   */
  private var mDirtyFlags: Long = -1
  private val mboundView0: ConstraintLayout
  private val mCallback2: View.OnClickListener
  private val mCallback3: View.OnClickListener
  private val mCallback1: View.OnClickListener

  /**
   * mapBindings collects 8 views: those found through sIncludes and sViewsWithIds plus the root
   * and the bound views.
   */
  public constructor(component: DataBindingComponent?, root: View) : this(component, root,
      mapBindings(component, root, 8, sIncludes, sViewsWithIds))

  init {
    logoImage.setTag(null)
    setContainedBinding(includedHeader)
    titleText.setTag(null)
    topList.setTag(null)
    descriptionText.setTag(null)
    bottomList.setTag(null)
    mboundView0 = bindings[0] as ConstraintLayout
    mboundView0.setTag(null)
    // Tagging the root with this binding lets the data binding framework find this binding again
    // from the view.
    root.setTag(R.id.dataBinding, this)
    mCallback2 = BindingClickListener(this, 2)
    mCallback3 = BindingClickListener(this, 3)
    mCallback1 = BindingClickListener(this, 1)
    // This sets 0x40, so the first executeBindings installs the listeners and decoration and reads
    // every LiveData.
    invalidateAll()
  }

  /**
   * Assigning rather than OR-ing is enough here, because 0x40 matches every mask that
   * executeBindings tests for this binding's own views.
   */
  public override fun invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x40L
    }
    includedHeader.invalidateAll()
    requestRebind()
  }

  /**
   * Pending work in the included header counts too, so a header-only change still reports pending
   * bindings.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (includedHeader.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Local ids 0, 1, 3 and 4 are the LiveData registered in executeBindings, and 2 is the included
   * header. Any other id, or a fieldId other than 0, returns false and marks nothing dirty.
   */
  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeViewModelIsExpandedLiveData(`object`, fieldId)
      }
      1 -> {
        return onChangeViewModelShowContentLiveData(`object`, fieldId)
      }
      2 -> {
        return onChangeIncludedHeader(`object`, fieldId)
      }
      3 -> {
        return onChangeViewModelListCategoryLiveData(`object`, fieldId)
      }
      4 -> {
        return onChangeViewModelListProductLiveData(`object`, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelIsExpandedLiveData(
    ViewModelIsExpandedLiveData: Any?,
    fieldId: Int
  ): Boolean {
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

  private fun onChangeViewModelShowContentLiveData(ViewModelShowContentLiveData: Any?,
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

  private fun onChangeIncludedHeader(IncludedHeader: Any?, fieldId: Int): Boolean {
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

  private fun onChangeViewModelListCategoryLiveData(ViewModelListCategoryLiveData: Any?,
      fieldId: Int): Boolean {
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

  private fun onChangeViewModelListProductLiveData(ViewModelListProductLiveData: Any?,
      fieldId: Int): Boolean {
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
   * The header gets the same owner so that its own LiveData observers follow this lifecycle.
   */
  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    includedHeader.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Only variable id 24 is accepted. For any other id the call does nothing and returns false.
   */
  public override fun setVariable(variableId: Int, `variable`: Any?): Boolean  {
    var variableSet: Boolean = true
    if (24 == variableId) {
      setViewModel(`variable` as EditorViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Bit 0x20 makes the next pass re-read all four LiveData from the new view model and hand it to
   * the header.
   */
  public override fun setViewModel(ViewModel: EditorViewModel?) {
    this.viewModel = ViewModel
    synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(24)
    super.requestRebind()
  }

  protected override fun executeBindings(): Unit {
    var dirtyFlags: Long
    // Flags are copied and cleared under the lock, so a change that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var drawableViewModelGetIsExpan: Drawable? = null
    var viewModelListCategoryLiveDa: List<CoverItem.CategoryItem>? = null
    var viewModelShowContentLiveData: Boolean = false
    var viewModelListProductLiveDa: List<CoverItem.ProductItem>? = null
    var viewModelIsExpandedLiveData: Boolean = false
    val viewModel: EditorViewModel? = this.viewModel
    // negation of the expanded state, drives the visibility of both lists
    var viewModelGetIsExpandedLiveDataValue: Boolean = false
    // 0x7b is every bit except the header's 0x4. A header-only change skips all view model reads
    // and only runs executeBindingsOn.
    if ((dirtyFlags and 0x7bL) != 0L) {
      if ((dirtyFlags and 0x61L) != 0L) {
        // read viewModel.isExpandedLiveData
        val viewModelIsExpandedLiveDa: LiveData<Boolean>? = viewModel?.isPanelVisibleFlow()
        updateLiveDataRegistration(0, viewModelIsExpandedLiveDa)
        // read viewModel.isExpandedLiveData.value
        viewModelIsExpandedLiveData = safeUnbox(viewModelIsExpandedLiveDa?.getValue())
        // Bits 0x100 and 0x80 record the expanded value in the local copy only. No later mask in
        // this method tests them.
        if ((dirtyFlags and 0x61L) != 0L) {
          if (viewModelIsExpandedLiveData) {
            dirtyFlags = dirtyFlags or 0x100L
          }
          else {
            dirtyFlags = dirtyFlags or 0x80L
          }
        }
        // Because safeUnbox turns a null value into false, a missing view model or an unset
        // LiveData shows the down arrow and passes true for list visibility.
        drawableViewModelGetIsExpan = AppCompatResources.getDrawable(logoImage.getContext(),
            if (viewModelIsExpandedLiveData) R.drawable.ic_toolbar_arrow_up else R.drawable.ic_toolbar_arrow_down)
        viewModelGetIsExpandedLiveDataValue = safeUnbox(!viewModelIsExpandedLiveData)
      }
      if ((dirtyFlags and 0x62L) != 0L) {
        // read viewModel.showContentLiveData
        val viewModelShowContent: LiveData<Boolean>? = viewModel?.hasSelectionFlow()
        updateLiveDataRegistration(1, viewModelShowContent)
        // read viewModel.showContentLiveData.value
        viewModelShowContentLiveData = safeUnbox(viewModelShowContent?.getValue())
      }
      if ((dirtyFlags and 0x68L) != 0L) {
        // read viewModel.listCategoryLiveData
        val viewModelListCategory: LiveData<List<CoverItem.CategoryItem>>? = viewModel?.categoryItemsFlow()
        updateLiveDataRegistration(3, viewModelListCategory)
        // read viewModel.listCategoryLiveData.value
        viewModelListCategoryLiveDa = viewModelListCategory?.getValue()
      }
      if ((dirtyFlags and 0x70L) != 0L) {
        // read viewModel.listProductLiveData
        val viewModelListProduct: LiveData<List<CoverItem.ProductItem>>? = viewModel?.productItemsFlow()
        updateLiveDataRegistration(4, viewModelListProduct)
        // read viewModel.listProductLiveData.value
        viewModelListProductLiveDa = viewModelListProduct?.getValue()
      }
    }
    // Example: the expanded data changes to true, so onFieldChange sets 0x1. In this block 0x1 &
    // 0x61 is nonzero, so the logo gets the up arrow and both lists get false. The list and
    // show-content blocks are skipped.
    if ((dirtyFlags and 0x61L) != 0L) {
      this.logoImage.setImageDrawable(drawableViewModelGetIsExpan)
      AppUtil.setVisibleOrGone(this.topList, viewModelGetIsExpandedLiveDataValue)
      AppUtil.setVisibleOrGone(this.bottomList, viewModelGetIsExpandedLiveDataValue)
    }
    // This block only runs on a pass after invalidateAll. A rebind caused by a new view model
    // (0x20) or by LiveData changes does not add listeners or a second decoration.
    if ((dirtyFlags and 0x40L) != 0L) {
      this.logoImage.setOnClickListener(mCallback1)
      this.titleText.setOnClickListener(mCallback2)
      val recyclerView: RecyclerView = this.topList
      val dimension: Float = recyclerView.getResources().getDimension(R.dimen.editor_cover_item_space)
      recyclerView.addItemDecoration(SpacingItemDecoration(SpacingItemDecoration.Orientation.HORIZONTAL,
          dimension.toInt(), 0, 0, 1), -1)
      this.descriptionText.setOnClickListener(mCallback3)
    }
    // The header receives the view model both on invalidation and on replacement.
    if ((dirtyFlags and 0x60L) != 0L) {
      this.includedHeader.setViewModel(viewModel)
    }
    // Both lists must already have adapters of exactly these types before bindings run, otherwise
    // the cast throws.
    if ((dirtyFlags and 0x68L) != 0L) {
      (this.topList.getAdapter() as EditorCoverCategoryAdapter).submitList(viewModelListCategoryLiveDa)
    }
    if ((dirtyFlags and 0x70L) != 0L) {
      (this.bottomList.getAdapter() as EditorCoverProductAdapter).submitList(viewModelListProductLiveDa)
    }
    // The show-content value decides the visibility of the whole root layout, not just its
    // children.
    if ((dirtyFlags and 0x62L) != 0L) {
      AppUtil.setVisibleOrGone(this.mboundView0, viewModelShowContentLiveData)
    }
    // This runs the included header's own pending bindings in the same pass.
    executeBindingsOn(includedHeader)
  }

  /**
   * Source ids match the BindingClickListener ids created in init: 1 is the logo, 2 is the title
   * and 3 is the description. With no view model set, a click does nothing.
   */
  public override fun onClick(sourceId: Int, callbackArg_0: View): Unit {
    val viewModel: EditorViewModel? = this.viewModel
    when(sourceId) {
      3 -> {
        if (viewModel != null) {
          viewModel.resetSelection()
        }
      }
      2 -> {
        if (viewModel != null) {
          viewModel.clearSelection()
        }
      }
      1 -> {
        if (viewModel != null) {
          viewModel.clearDrawing()
        }
      }
    }
  }

  public companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?

    private val sViewsWithIds: SparseIntArray?
    init {
          // At index 0 (the root layout), the included editor_path_panel is stored at bindings
          // index 6.
          sIncludes = ViewDataBinding.IncludedLayouts(8).apply {
              setIncludes(0, arrayOf("editor_path_panel"), intArrayOf(6), intArrayOf(R.layout.editor_path_panel))
          }

          // The separator has no bound expression, but it is kept at index 7 so that the
          // superclass receives it as the last view.
          sViewsWithIds = SparseIntArray().apply {
              put(R.id.editor_toolbar_cover_separator, 7)
          }
    }
  }
}
