package login3

import com.talreza.android.login.ui.LoginFragment

/**
 * Implemented by the fragment component; fills the injected fields of LoginFragment.
 */
internal interface LoginEntryPoint {
    fun injectLoginFragment(fragment: LoginFragment)
}
