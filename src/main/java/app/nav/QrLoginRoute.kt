/*
 * Shows QrLoginScreen as a destination whose only action, back, pops the controller given at
 * construction; the animation scope and back stack entry go unused.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feature.more.QrLoginScreen

internal class QrLoginRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        QrLoginScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
