/*
 * Shows a list of banner and design entries in a RecyclerView, diffing updates with
 * DesignDiffCallback. Each entry's subclass picks a view type, onCreateViewHolder inflates the
 * matching data-binding layout for that type, and onBindViewHolder hands the entry and the shared
 * view model to the binding.
 */
package app.design

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import com.talreza.android.R
import com.talreza.android.design.ui.DesignViewModel
import ui.DesignCardBaseBinding as BannerNewDesignImageBinding
import ui.DesignDetailBinding as DesignItemBinding
import ui.display.isPortraitOnly

class DesignListAdapter(
  val viewModel: DesignViewModel,
) : ListAdapter<DesignListItem, RecyclerView.ViewHolder>(DesignDiffCallback()) {

  // View types are the ordinals of these entries.
  private enum class ViewType { BANNER, DESIGN }

  companion object {
    /**
     * BANNER is 0 and DESIGN is 1, from enum order; getItemViewType and onCreateViewHolder both
     * use these constants, so reordering the enum keeps them consistent.
     */
    private val BANNER = ViewType.BANNER.ordinal
    private val DESIGN = ViewType.DESIGN.ordinal
  }

  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is DesignListItem.BannerItem -> BANNER
      is DesignListItem.DesignItem -> DESIGN
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is DesignViewHolder -> holder.bindWith {
        // The cast holds because this holder was created for the view type of this position's
        // item.
        val item = getItem(position) as DesignListItem.DesignItem
        setPresenter(item)
        setViewModel(this@DesignListAdapter.viewModel)
      }

      is BannerViewHolder -> holder.bindWith {
        val item = getItem(position) as DesignListItem.BannerItem
        setPresenter(item)
        setViewModel(this@DesignListAdapter.viewModel)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      BANNER -> BannerViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.banner_new_design_image, parent, false),
      )
      DESIGN -> DesignViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.design_item, parent, false)).apply {
        // Design cards get compat padding only when isPortraitOnly returns true for the parent's
        // resources.
        itemView.findViewById<CardView>(R.id.design_item_card)
          .useCompatPadding = isPortraitOnly(parent.resources)
      }
      else -> throw IllegalArgumentException("This viewType $viewType can't be created")
    }
  }

  /**
   * Each holder only fixes the binding type for its layout.
   */
  class DesignViewHolder(binding: DesignItemBinding) : BindingViewHolder<DesignItemBinding>(binding)

  class BannerViewHolder(binding: BannerNewDesignImageBinding) : BindingViewHolder<BannerNewDesignImageBinding>(binding)
}
