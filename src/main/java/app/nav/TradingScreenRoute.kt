/*
 * Adapts the trading screen into a navigation destination lambda that ignores its animation scope
 * and back-stack entry and hands the screen a PopBackStackAction, built on this controller with
 * code 20, as its back callback.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import trading.TradingScreen

internal class TradingScreenRoute(private val controller: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TradingScreen(onBack = PopBackStackAction(controller, 20))
    }
}
