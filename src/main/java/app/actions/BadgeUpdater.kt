/*
 * Navigates only when the current destination defines the action and its target exists in the
 * enclosing navigation graph; otherwise nothing happens.
 */
package app.actions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

class BadgeUpdater : ActionListener {

    override fun onAction(navController: NavController, action: NavDirections) {
        val destination = navController.currentDestination ?: return
        val node = destination.getAction(action.actionId) ?: return
        val nodeId = node.destinationId ?: 0
        // A graph destination searches itself, and any other destination searches its parent
        // graph.
        val destId = destination as? NavGraph ?: destination.parent
        if (nodeId != 0 && destId?.findNode(nodeId) != null) {
            navController.navigate(action.actionId, action.arguments, null)
        }
    }
}
