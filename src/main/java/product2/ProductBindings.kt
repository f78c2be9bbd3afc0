/*
 * Connects the premium flag of a ProductViewModel to a RecyclerView adapter through a
 * LiveDataObserver.
 */
package product2

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.LiveDataObserver
import com.talreza.android.product.ui.navigation.ProductViewModel

@SuppressLint("NotifyDataSetChanged")
fun <T : RecyclerView.ViewHolder> observeProducts(
    fragment: Fragment,
    adapter: RecyclerView.Adapter<T>,
    productViewModel: ProductViewModel
) {

    productViewModel.isPremium
        .observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver(adapter)
        )
}
