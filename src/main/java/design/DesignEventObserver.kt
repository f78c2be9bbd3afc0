/*
 * Observes events from the designs screen and reacts in one of two ways, chosen by the constructor
 * that built the observer. The gallery observer asks AppUtils to run a GalleryAction if the
 * CreateDesign2D feature is available. The editor observer opens the emitted design in the editor,
 * passing along the number of designs in the list.
 */
package design

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.design.ActionDesignFragmentToEditorActivity
import app.design.DesignListAdapter
import app.design.DesignListItem
import app.extensions.launchGallery
import app.features.Destination
import app.features.Feature
import app.postaction.ActionCallback
import app.support.AppUtils
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignFragment

/**
 * Kind 0 (gallery option of the new-design sheet) runs the CreateDesign2D check before the
 * gallery opens; kind 1 opens a loaded design in the editor.
 */
class DesignEventObserver private constructor(
    private val kind: Int,
    private val fragment: DesignFragment,
    private val adapter: DesignListAdapter,
) : Observer<Any?> {

    /**
     * Both public constructors take the same two types, and only their order sets the kind:
     * fragment first gives kind 0, adapter first gives kind 1.
     */
    constructor(fragment: DesignFragment, adapter: DesignListAdapter) : this(0, fragment, adapter)

    constructor(adapter: DesignListAdapter, fragment: DesignFragment) : this(1, fragment, adapter)

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            // The adapter's full item count, including any rows that are not designs, is passed as
            // the count for the feature check, and GalleryAction runs only if the check lets it.
            AppUtils.runIfFeatureAvailable(
                fragment.viewModel,
                Feature.CreateDesign2D,
                adapter.itemCount,
                Destination.DESIGNS,
                GalleryAction(fragment),
            )
        } else {
            // Only DesignItem rows are counted, so a list with a header and three designs gives 3.
            // In kind 1 the emitted value must be a Design, or the cast throws.
            val designsSize = adapter.currentList.count { it is DesignListItem.DesignItem }
            fragment.navigation.onAction(
                fragment.findNavController(),
                ActionDesignFragmentToEditorActivity(value as Design, designsSize.toLong()),
            )
        }
    }

    private class GalleryAction(private val fragment: DesignFragment) : ActionCallback {
        /**
         * The gallery is opened with the fragment's resultLauncher, so the picked image comes back
         * through that launcher.
         */
        override fun invoke() = fragment.launchGallery(fragment.resultLauncher)
    }
}
