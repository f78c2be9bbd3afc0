package productform

import android.text.Editable
import android.text.TextWatcher
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment
import productcreate.MyProductCreateAction

/**
 * Sends every change of the product name field to the create screen's view model.
 */
class PlantNameWatcher(private val fragment: MyProductCreateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.handleAction(MyProductCreateAction.TypePlantName(s?.toString().orEmpty()))
    }
}
