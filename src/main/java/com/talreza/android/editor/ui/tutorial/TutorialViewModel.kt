/*
 * Loads the tutorial items once, when the view model is created. The editor config is read on the
 * IO dispatcher. Then, back on the main dispatcher, four parallel resource arrays are read and
 * joined by position into TutorialItem values, which are published through tutorials.
 */
package com.talreza.android.editor.ui.tutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talreza.android.R
import config.EditorConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logging
import tutorials.TutorialItem
import util.mutable
import util.reportException

class TutorialViewModel(application: Application, private val configService: EditorConfigService) : AndroidViewModel(application) {
    /**
     * Exposed as read-only LiveData and written through mutable(); it holds no value until the
     * init coroutine finishes.
     */
    val tutorials: LiveData<List<TutorialItem>> = MutableLiveData()

    init {
        viewModelScope.launch {
            // The config read runs off the main thread; viewModelScope cancels it if the view
            // model is cleared first.
            val config = withContext(Dispatchers.IO) {
                configService.loadConfig()
            }

            // Keys, titles, descriptions and images are matched by index, and the number of keys
            // decides how many items are built.
            val keys = application.resources.getStringArray(R.array.tutorial_keys)
            val title = application.resources.getStringArray(R.array.tutorial_title)
            val description = application.resources.getStringArray(R.array.tutorial_description)
            val images = mutableListOf<Int>()
            try {
                val typedArray = getApplication<Application>().resources.obtainTypedArray(R.array.tutorial_images)

                (0 until typedArray.length()).forEach {
                    // getResourceId returns the default 0 for an entry that is not a resource
                    // reference.
                    images.add(typedArray.getResourceId(it, 0))
                }

                // Recycling hands the TypedArray back to the resources system once the ids have
                // been copied out.
                typedArray.recycle()
            } catch (exc: Exception) {
                reportException(exc)
                Logging.logger.log(exc)
            }

            // Item i takes images[i], title[i] and description[i]. Its flag is true only when its
            // image is ic_editor_start_your_project, and its video URL is looked up with keys[i].
            // For example, with a null config every item gets a null URL.
            tutorials.mutable().value = (keys.indices).map {
                TutorialItem(
                    images[it],
                    title[it],
                    description[it],
                    images[it] == R.drawable.ic_editor_start_your_project,
                    config?.videoUrl(keys[it])
                )
            }
        }
    }
}
