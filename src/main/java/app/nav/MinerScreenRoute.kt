/*
 * Adapts the miner screen into a navigation destination lambda that ignores its animation scope
 * and back-stack entry and hands the screen a PopBackStackAction, built on this controller with
 * code 19, as its back callback.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.miner.ui.MinerScreen

internal class MinerScreenRoute(private val controller: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MinerScreen(onBack = PopBackStackAction(controller, 19))
    }
}
