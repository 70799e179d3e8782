/*
 * Option block that TabOrLoginAction applies on each tab switch.
 */
package app.nav

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal class TabNavOptions(
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Popping to the graph's start destination with saveState, then restoreState, lets a tab
        // reopened later return with its saved entries, and launchSingleTop stops a reselected tab
        // from stacking a copy.
        builder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
