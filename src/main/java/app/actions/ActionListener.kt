/*
 * Routes each FragmentNavigation navigate call into onAction, so implementers handle all
 * navigation in one method.
 */
package app.actions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import dialog.FragmentNavigation

interface ActionListener : FragmentNavigation {
    fun onAction(navController: NavController, action: NavDirections)

    override fun navigate(navController: NavController, directions: NavDirections) = onAction(navController, directions)
}
