/*
 * Builds the tutorial items once, in a coroutine started when the view model is created, and
 * publishes them through LiveData that the fragment's layout binds to. Each item is made by
 * matching the same index across several arrays. These are a key array, a title array, a
 * description array and a typed array of drawable ids. The key also selects the item's video URL
 * from the editor config. Errors while reading the drawable ids are logged and reported to the
 * analytics handler.
 */
package com.talreza.android.editor.impl.ui.tutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editor.util.getStringArray
import app.editor.util.logThrowable
import analytics2.AnalyticsHandler
import com.talreza.android.R
import com.talreza.android.base.config.EditorConfig
import config.service.ConfigService
import kotlinx.coroutines.launch
import tutorial.ui.TutorialItem

class TutorialViewModel(
        application: Application,
        private val metric: AnalyticsHandler,
        private val configService: ConfigService
) : AndroidViewModel(application) {

    //region Properties
    private val _tutorials = MutableLiveData<List<TutorialItem>>()
    /**
     * Only this class writes the list; observers get this read-only view of it.
     */
    internal val tutorials: LiveData<List<TutorialItem>> = _tutorials
    //endregion

    //region ViewModel
    init {
            viewModelScope.launch {
                    // Config may be null, in which case every item gets a null URL.
                    val config: EditorConfig? = configService.getEditorConfig()
                    // These arrays are read in parallel by index, so the title and description
                    // arrays must hold at least as many entries as the key array.
                    val tutorial = arrayOf(
                                getStringArray(R.array.tutorial_keys),
                                getStringArray(R.array.tutorial_title),
                                getStringArray(R.array.tutorial_description)
                        )

                    // viewModelScope runs on the main thread, so the list can be assigned through
                    // value rather than postValue.
                    _tutorials.value = mutableListOf<TutorialItem>().also { items ->
                            val icons = mutableListOf<Int>()
                            // If reading the typed array throws, the exception is logged and
                            // reported, and icons keeps whatever ids were added before the
                            // failure.
                            try {
                                    getApplication<Application>().resources.obtainTypedArray(R.array.tutorial_images).also { images ->
                                            if (images.length() >= 0)
                                                    for (i in 0 until images.length()) {
                                                            // An entry that is not a resource yields the default
                                                            // id 0.
                                                            icons.add(images.getResourceId(i, 0))
                                                    }
                                            // The typed array is recycled once every id has been
                                            // copied out, and it is not read afterwards.
                                            images.recycle()
                                    }
                            } catch (t: Exception) {
                                    t.logThrowable()
                                    metric.apply { reportError(t) }
                            }

                            // Each key produces one item. For example, three keys produce items
                            // built from index 0, 1 and 2 of every array.
                            for (i in tutorial[0].indices)
                                    // The fourth argument is true only for the item whose icon is
                                    // ic_editor_start_your_project.
                                    items.add(
                                    TutorialItem(
                                            icons[i],
                                            tutorial[1][i],
                                            tutorial[2][i],
                                            icons[i] == R.drawable.ic_editor_start_your_project,
                                            if (config == null) null else config.videoUrl(tutorial[0][i])
                                    )
                            )
                    }
            }
    }
    //endregion
}
