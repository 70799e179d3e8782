/*
 * Destination content that renders RouletteScreen and maps its back action to popBackStack on the
 * held controller; no entry arguments are read.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import roulette.ui.RouletteScreen

internal class RouletteRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        RouletteScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
