/*
 * Renders WithdrawScreen as a destination, wiring back to popBackStack on the captured controller;
 * the animated scope and the entry's arguments are not consulted.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feature.withdraw.ui.WithdrawScreen

internal class WithdrawRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        WithdrawScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
