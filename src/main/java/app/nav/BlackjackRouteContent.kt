/*
 * Serves as a composable route body, since the class is itself a function of animation scope and
 * back stack entry; each call renders BlackjackScreen with a PopBackStackAction built from the
 * held controller and id 17 as its back callback.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import blackjack.ui.BlackjackScreen

class BlackjackRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        BlackjackScreen(
            onBack = PopBackStackAction(navController, 17)
        )
    }
}
