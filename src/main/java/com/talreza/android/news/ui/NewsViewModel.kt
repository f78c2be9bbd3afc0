package com.talreza.android.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.talreza.android.editor.impl.ui.PostActionProvider
import config.service.ConfigService
import config.getContentUrl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.design.data.DesignRepository
import app.dialog2.DialogStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.livedata.SingleEventLiveData
import app.news.ConnectivityService
import app.news.NewsListItem
import app.news.NewsObserver
import news.NewsRepository
import app.review.ReviewManager
import app.location.ContactUsLauncher
import app.user.UserRepository
import util.asMutableLiveData

/**
 * Delegates review, post action, contact and dialog interfaces to injected objects, so callers
 * reach them through this view model.
 */
@HiltViewModel
class NewsViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    private val configService: ConfigService,
    private val userRepository: UserRepository,
    private val designRepository: DesignRepository,
    private val reviewDelegate: ReviewManager,
    private val ruleDelegate: PostActionProvider,
    connectivityService: ConnectivityService,
    private val supportDelegate: ContactUsLauncher,
    private val dialogDelegate: DialogStore,
) : ViewModel(),
    ReviewManager by reviewDelegate,
    PostActionProvider by ruleDelegate,
    ContactUsLauncher by supportDelegate,
    DialogStore by dialogDelegate {

    var isLoading = false
    var hasMorePages = false

    val items: LiveData<List<NewsListItem>> = MutableLiveData()

    /**
     * Backing list; items receives a copy, so later edits don't change what observers already
     * hold.
     */
    private val itemBuffer = mutableListOf<NewsListItem>()
    val timestamp: LiveData<Long> = MutableLiveData()

    val loadingState: LiveData<Unit> = SingleEventLiveData()

    val errorState: LiveData<Unit> = SingleEventLiveData()

    private val availability: LiveData<Availability> = connectivityService.networkStatus()
        .asLiveData(Dispatchers.IO)
    private val availabilityObserver: Observer<Availability> = NewsObserver(this, 1)

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer to stop
        // collecting network status.
        availability.observeForever(availabilityObserver)
    }

    // Adds the blog banner unless the list is not loaded yet or already holds a blog entry.
    suspend fun appendFetchedItem() {
        // Null means items was never set; nothing is added then.
        val configList = asMutableLiveData(items).value ?: return
        val blogs = configList.filterIsInstance<NewsListItem.BannerItem.BlogEvent>()
        if (blogs.isNotEmpty()) return

        val url = withContext(configService.dispatcher) {
            getContentUrl(configService)
        }
        itemBuffer.add(NewsListItem.BannerItem.Header(url))

        // Setting value must happen on the main thread; withContext has already returned to the
        // caller's dispatcher.
        asMutableLiveData(items).value = itemBuffer.toList()
    }

    override fun onCleared() {
        super.onCleared()
        availability.removeObserver(availabilityObserver)
    }
}
