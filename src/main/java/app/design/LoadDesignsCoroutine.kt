package app.design

import app.editor.util.asMutableLiveData
import app.support2.AppUtil
import com.talreza.android.design.ui.DesignViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * transformLatest drops the previous user's design stream when the user changes. A null user falls
 * back to an empty id.
 */
suspend fun DesignViewModel.loadDesigns() = userRepository
    .currentUser()
    .transformLatest { emitAll(designRepository.observeDesigns(it?.id ?: "")) }
    .collectLatest { designs ->
        val items = mutableListOf<DesignListItem>(BannerItem())
        items.addAll(designs.map { DesignItem(it) })

        this.items.asMutableLiveData().value = items
        loading.asMutableLiveData().apply { AppUtil.setIfChanged(this, false) }
    }
