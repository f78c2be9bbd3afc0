/*
 * Models each kind of news-list row with a Long sort key; the banner-type rows also carry a blog
 * URL.
 */
package app.news

import app.editor.util.Analytics
import com.talreza.android.news.data.model.News

sealed class NewsListItem {
    class Placeholder : NewsListItem() {
        override val sortKey: Long = 0
    }

    sealed class BannerItem(open val blogUrl: String) : NewsListItem() {
        data class HireProBanner(
            val title: String,
            val desc: String,
            val bannerUrl: String
        ) : BannerItem(bannerUrl) {
            override val sortKey = Long.MAX_VALUE
        }

        data class Header(override val blogUrl: String) : BannerItem(blogUrl) {
            override val sortKey: Long = Long.MIN_VALUE
        }

        data class BlogItem(override val blogUrl: String, val news: News) : BannerItem(blogUrl) {
            /**
             * The hash is an Int widened to Long, so the key always lies strictly between Header's
             * MIN_VALUE and the banner's MAX_VALUE; blog items with equal links share a key.
             */
            override val sortKey: Long =news.link.hashCode().toLong()
            val date =
                Analytics.formatDate(news.date, "d-MMM-yyyy")
        }
    }

    abstract val sortKey: Long
}
