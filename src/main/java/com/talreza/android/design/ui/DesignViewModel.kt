/*
 * Holds the state behind the projects screen: a loading flag, the list items, and one-shot events
 * for the two image options and a chosen design. Interface delegation forwards DialogStore and
 * PostActionProvider to the injected delegates, so showDialog here is dialogDelegate's.
 * Construction calls fetchDesigns at once, and its work runs in viewModelScope, which is cancelled
 * when the view model is cleared.
 */
package com.talreza.android.design.ui

import analytics2.AnalyticsHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.editor.impl.ui.PostActionProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.design.DesignDialogHandler
import app.design.DesignListItem
import app.design.loadDesigns
import app.design.openDesign
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import app.design.data.DesignLocalDataSource
import app.design.data.DesignRepository
import app.livedata.setIfChanged
import app.user.UserRepository
import util.asMutableLiveData

@HiltViewModel
class DesignViewModel @Inject constructor(
    val userRepository: UserRepository,
    val designRepository: DesignRepository,
    val designSyncRepository: DesignLocalDataSource,
    val metric: AnalyticsHandler,
    private val dialogDelegate: DialogStore,
    private val ruleDelegate: PostActionProvider
) : ViewModel(),
    DialogStore by dialogDelegate,
    PostActionProvider by ruleDelegate {
    /**
     * Exposed as read-only LiveData, so observers cannot emit; this class writes through
     * asMutableLiveData.
     */
    val firstImageOptionEvent: LiveData<Unit> =
        SingleEventLiveData()
    val secondImageOptionEvent: LiveData<Unit> =
        SingleEventLiveData()
    val loading: LiveData<Boolean> =
        SingleEventLiveData()
    /**
     * A plain MutableLiveData keeps its last value and redelivers it to each new observer.
     */
    val items: LiveData<List<DesignListItem?>?> =
        MutableLiveData()
    val design: LiveData<Design> = SingleEventLiveData()

    /**
     * The finally block lowers loading even when block throws or the coroutine is cancelled.
     */
    suspend fun runWithLoading(block: suspend () -> Unit) {
        loading.asMutableLiveData().setIfChanged(true)
        try {
            block.invoke()
        } finally {
            loading.asMutableLiveData().setIfChanged(false)
        }
    }

    /**
     * Index 0 fires firstImageOptionEvent, index 1 fires secondImageOptionEvent, and any other
     * index does nothing.
     */
    fun showImageOptions() = showDialog(
        DialogConfig.BottomSheetConfig(
            titleStringRes = R.string.card_new_design_image_options,
            itemsArrayRes = R.array.card_new_design_image_options_items,
            selectionCallback = { index ->
                if (index == 0) firstImageOptionEvent.asMutableLiveData()
                    .setValue(Unit) else if (index == 1) secondImageOptionEvent.asMutableLiveData()
                    .setValue(Unit)
            }
        )
    )

    fun fetchDesigns() {
        // Loading is raised before the coroutine is launched, so it is already true when this call
        // returns.
        loading.asMutableLiveData().setIfChanged(true)
        viewModelScope.launch { loadDesigns() }
    }

    /**
     * Card tap: the design is made ready locally, then published on design.
     */
    fun onDesignSelected(design: Design) {
        viewModelScope.launch { openDesign(design) }
    }

    /**
     * Card menu: index 0 renames and 1 deletes, as DesignDialogHandler expects.
     */
    fun showDesignOptions(design: Design) = showDialog(
        DialogConfig.BottomSheetConfig(
            itemsArrayRes = R.array.design_options_items,
            selectionCallback = DesignDialogHandler(this, design)
        )
    )

    /**
     * Kotlin runs initializers and init blocks in source order; placed above the property
     * declarations, this would call fetchDesigns while loading is still null.
     */
    init {
        fetchDesigns()
    }
}
