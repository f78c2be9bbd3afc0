package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import com.talreza.android.news.ui.NewsFragment
import gi.EndlessScrollListener

/**
 * Asks the fragment's view model for the next blog page near the end of the list.
 */
class NewsScrollListener(
    layoutManager: LinearLayoutManager,
    val fragment: NewsFragment,
) : EndlessScrollListener(layoutManager = layoutManager)
