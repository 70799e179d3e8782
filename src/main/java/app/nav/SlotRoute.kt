/*
 * Renders SlotScreen for its destination, passing only a back callback that pops the held
 * controller's stack; scope and entry are ignored.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import slots.SlotScreen

internal class SlotRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        SlotScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
