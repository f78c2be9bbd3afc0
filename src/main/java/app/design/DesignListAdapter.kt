package app.design

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.view.layoutInflater
import com.talreza.android.R
import com.talreza.android.databinding.BannerNewDesignImageBinding
import com.talreza.android.databinding.DesignItemBinding
import com.talreza.android.design.ui.DesignViewModel
import ui.display.isPortraitOnly

class DesignListAdapter(
  val viewModel: DesignViewModel,
) : ListAdapter<DesignsList, RecyclerView.ViewHolder>(DesignDiffCallback()) {

  // View types are the ordinals of these entries.
  private enum class ViewType { BANNER, DESIGN }

  companion object {
    /**
     * View type ints are the enum ordinals, banner 0 and design 1, so reordering the enum changes
     * them.
     */
    private val BANNER = ViewType.BANNER.ordinal
    private val DESIGN = ViewType.DESIGN.ordinal
  }

  override fun getItemViewType(position: Int): Int {
    // Exhaustive over the sealed class, so a new subtype will not compile until it is mapped here.
    return when (getItem(position)) {
      is DesignsList.BannerNewDesignImage -> BANNER
      is DesignsList.DesignItem -> DESIGN
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is DesignViewHolder -> holder.bind {
        // The holder was created from this position's view type, so the cast matches the item.
        val item = getItem(position) as DesignsList.DesignItem
        presenter = item
        viewModel = this@DesignListAdapter.viewModel
      }

      is BannerViewHolder -> holder.bind {
        val item = getItem(position) as DesignsList.BannerNewDesignImage
        presenter = item
        viewModel = this@DesignListAdapter.viewModel
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than the two ordinals throws.
    return when (viewType) {
      BANNER -> BannerViewHolder(
        BannerNewDesignImageBinding.inflate(parent.layoutInflater, parent, false),
      )
      DESIGN -> DesignViewHolder(DesignItemBinding.inflate(parent.layoutInflater, parent, false)).apply {
        // Set once when the holder is created, not on each bind.
        itemView.findViewById<CardView>(R.id.design_item_card)
          .useCompatPadding = isPortraitOnly(parent.resources)
      }
      else -> throw IllegalArgumentException("This viewType $viewType can't be created")
    }
  }

  class DesignViewHolder(binding: DesignItemBinding) : BindingViewHolder<DesignItemBinding>(binding)

  class BannerViewHolder(binding: BannerNewDesignImageBinding) : BindingViewHolder<BannerNewDesignImageBinding>(binding)
}
