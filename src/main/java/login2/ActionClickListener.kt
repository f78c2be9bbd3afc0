/*
 * Turns a click on a login view into a view-model action chosen by actionId. It reaches the view
 * model through the host, cast to LoginBindingImpl.
 */
package login2

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.LoginBindingImpl
import login3.forgotPassword

class ActionClickListener(private val host: ClickHost, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // obtain the view model from the binding class
        (host as LoginBindingImpl).let { binding ->
            binding.viewModel?.let { viewModel ->
                when (actionId) {
                    // forgotPassword suspends, so it runs in the view model's coroutine scope.
                    1 -> {
                        viewModel.viewModelScope.launch { viewModel.forgotPassword() }
                    }

                    2 -> {
                        viewModel.submit()
                    }

                    3 -> {
                        viewModel.submit()
                    }

                    4 -> {
                        // An unset loading value counts as false, so the first click sets it to
                        // true and the next sets it back to false.
                        viewModel.loading.value = !(viewModel.loading.value ?: false)
                    }
                }
            }
        }
    }

    interface ClickHost
}
