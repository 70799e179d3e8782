/*
 * Shows SecurityScreen as a destination on one controller.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feature.more.SecurityScreen

internal class SecurityRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // onSessionClick pushes "two_factor" on the same controller, so popping from there returns
        // to this screen; back pops this entry.
        SecurityScreen(
            onBack = { navController.popBackStack() },
            onSessionClick = { navController.navigate("two_factor") }
        )
    }
}
