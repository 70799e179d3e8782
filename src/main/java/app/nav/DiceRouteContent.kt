/*
 * Serves as a composable route body, since the class is itself a function of animation scope and
 * back stack entry; each call renders DiceScreen with a PopBackStackAction built from the held
 * controller and id 18 for its back click.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dice.DiceScreen

class DiceRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        DiceScreen(
            onBackClick = PopBackStackAction(navController, 18)
        )
    }
}
