/*
 * Destination content for TwoFactorScreen: its back action pops the controller passed at
 * construction, and nothing is read from the back stack entry.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feature.more.TwoFactorScreen

internal class TwoFactorRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        TwoFactorScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
