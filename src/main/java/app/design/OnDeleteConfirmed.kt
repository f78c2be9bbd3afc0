/*
 * Serves as the delete confirmation's positive action. It launches deleteConfirm for its design in
 * viewModelScope, so the work is cancelled along with the view model.
 */
package app.design

import androidx.lifecycle.viewModelScope
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.ui.DesignViewModel
import kotlinx.coroutines.launch

internal class OnDeleteConfirmed(
    private val viewModel: DesignViewModel,
    private val design: Design
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.deleteConfirm(design) }
    }
}
