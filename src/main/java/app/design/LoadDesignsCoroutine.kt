/*
 * Streams the current user's designs into the view model's items list with a banner entry first,
 * and clears the loading flag each time a list arrives.
 */
package app.design

import app.design.DesignListItem.BannerItem
import app.design.DesignListItem.DesignItem
import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import com.talreza.android.design.ui.DesignViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

suspend fun DesignViewModel.loadDesigns() = userRepository
    .currentUser()
    .transformLatest { emitAll(designRepository.getDesigns(it?.id ?: "")) }
    .collectLatest { designs ->
        val items = mutableListOf<DesignListItem>(BannerItem())
        items.addAll(designs.map { DesignItem(it) })

        this.items.asMutableLiveData().value = items
        loading.asMutableLiveData().setIfChanged(false)
    }
