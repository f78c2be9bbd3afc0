package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.binding.ClickListener
import app.news.databinding.ConstraintTextBinding
import app.news.databinding.ImageCardBinding
import app.news.databinding.NewsItemBinding
import app.news.databinding.TextPairBinding
import com.talreza.android.R

/**
 * Home feed: start card, blog header, blog posts and the Hire-a-Pro banner, each with its own
 * layout. Taps reach [callback] with the tapped item.
 */
class NewsListAdapter(
    private val callback: ClickListener<NewsListItem>,
) : RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {

    /**
     * Filled by the fragment binding through submitList.
     */
    val differ = AsyncListDiffer(this, NewsDiffCallback)

    override fun getItemCount() = differ.currentList.size

    // The layout id doubles as the view type.
    override fun getItemViewType(position: Int) = when (differ.currentList[position]) {
        is NewsListItem.Placeholder -> R.layout.banner_start_designing_item
        is NewsListItem.BannerItem.Header -> R.layout.blog_header
        is NewsListItem.BannerItem.BlogItem -> R.layout.blog_item
        is NewsListItem.BannerItem.HireProBanner -> R.layout.banner_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    // The bindings have a callback field of their own, so the adapter's is named explicitly.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindWith {
        val onClick = this@NewsListAdapter.callback
        when (val item = differ.currentList[position]) {
            is NewsListItem.Placeholder -> (this as ImageCardBinding).run { setItem(item); setCallback(onClick) }
            is NewsListItem.BannerItem.Header -> (this as ConstraintTextBinding).run { setItem(item); setCallback(onClick) }
            is NewsListItem.BannerItem.BlogItem -> (this as NewsItemBinding).run { setItem(item); setCallback(onClick) }
            is NewsListItem.BannerItem.HireProBanner -> (this as TextPairBinding).run { setItem(item); setCallback(onClick) }
        }
    }

    class ViewHolder(binding: ViewDataBinding) : BindingViewHolder<ViewDataBinding>(binding)

    private object NewsDiffCallback : DiffUtil.ItemCallback<NewsListItem>() {
        override fun areItemsTheSame(oldItem: NewsListItem, newItem: NewsListItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.sortKey == newItem.sortKey

        override fun areContentsTheSame(oldItem: NewsListItem, newItem: NewsListItem) =
            oldItem == newItem
    }
}
