package app.actions

import app.navigation.Directions
import app.navigation.NavController

/**
 * Handles a navigation action using the controller it is given.
 */
interface ActionListener {
    fun onAction(navController: NavController, action: Directions)
}
