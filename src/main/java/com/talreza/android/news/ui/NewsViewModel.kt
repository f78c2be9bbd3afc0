/*
 * Holds the news list state for the activity: the published items, a mutable buffer they are
 * copied from, paging flags and one-shot loading and error events. Review, post-action, contact-us
 * and dialog behaviour come from delegating those interfaces to the injected implementations. A
 * network-status flow is turned into LiveData on the IO dispatcher and observed forever from init
 * until onCleared removes the observer. Paging runs in viewModelScope through BlogItemsLoader.
 */
package com.talreza.android.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.PostActionProvider
import config.service.ConfigService
import dagger.hilt.android.lifecycle.HiltViewModel
import app.design.data.DesignRepository
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import app.news.BlogItemsLoader
import app.news.ConnectivityService
import app.news.LoadingStateObserver
import app.news.NewsListItem
import app.news.NewsObserver
import news.NewsRepository
import app.review.ReviewManager
import app.location.ContactUsLauncher
import app.user.UserRepository
import util.asMutableLiveData

@HiltViewModel
class NewsViewModel @Inject constructor(
    val newsRepository: NewsRepository,
    val configService: ConfigService,
    val userRepository: UserRepository,
    val designRepository: DesignRepository,
    val reviewDelegate: ReviewManager,
    private val ruleDelegate: PostActionProvider,
    connectivityService: ConnectivityService,
    private val supportDelegate: ContactUsLauncher,
    private val dialogDelegate: DialogStore,
) : ViewModel(),
    ReviewManager by reviewDelegate,
    PostActionProvider by ruleDelegate,
    ContactUsLauncher by supportDelegate,
    DialogStore by dialogDelegate {

    /**
     * Plain fields with no change notification, so observers are not told when they change.
     */
    var isLastPage = false
    var isLoading = false

    /**
     * Exposed read-only but backed by MutableLiveData; writes go through asMutableLiveData(items).
     */
    val items: LiveData<List<NewsListItem>> = MutableLiveData()

    /**
     * Each publish copies this with toList(), so later additions do not change a list observers
     * already hold.
     */
    val itemBuffer = mutableListOf<NewsListItem>()
    val timestamp: LiveData<Long> = MutableLiveData()

    val loadingState: LiveData<Unit> = SingleEventLiveData()

    val errorState: LiveData<Unit> = SingleEventLiveData()

    /**
     * The flow is collected on IO only while the LiveData has an active observer, which
     * observeForever keeps true.
     */
    private val availability: LiveData<Availability> = connectivityService.networkStatus()
        .asLiveData(Dispatchers.IO)
    private val availabilityObserver: Observer<Availability> = NewsObserver(this, 1)

    init {
        // observeForever has no lifecycle owner, so the removal in onCleared is what detaches it.
        availability.observeForever(availabilityObserver)
    }

    // Adds the blog header unless the list is not loaded yet or already holds one.
    suspend fun appendFetchedItem() {
        // Returns when items has never been set, so no header is added to a list that has not
        // loaded.
        val configList = asMutableLiveData(items).value ?: return
        val blogs = configList.filterIsInstance<NewsListItem.BannerItem.Header>()
        // If a Header is already present, the call returns before fetching the URL, which keeps
        // this to one header per list.
        if (blogs.isNotEmpty()) return

        // ConfigService switches to its own dispatcher.
        val url = configService.getBlogUrl()
        itemBuffer.add(NewsListItem.BannerItem.Header(url))

        // Setting value requires the main thread, so this must resume on Main after getBlogUrl;
        // viewModelScope uses Main by default.
        asMutableLiveData(items).value = itemBuffer.toList()
    }

    /**
     * Next page of blogs, asked for by the scroll listener.
     */
    fun loadMoreItems() {
        // Each call starts its own loader; all of them are cancelled with viewModelScope when the
        // view model is cleared.
        viewModelScope.launch { BlogItemsLoader(this@NewsViewModel).run() }
    }

    /**
     * Start card: index 0 picks from the gallery and 1 takes a photo, as LoadingStateObserver
     * maps them.
     */
    fun showImageOptions() = showDialog(
        DialogConfig.BottomSheetConfig(
            titleStringRes = R.string.card_new_design_image_options,
            itemsArrayRes = R.array.card_new_design_image_options_items,
            selectionCallback = LoadingStateObserver(this)
        )
    )

    override fun onCleared() {
        super.onCleared()
        availability.removeObserver(availabilityObserver)
    }
}
