/*
 * Serves as the route body for the wallet destination, handing WalletScreen five actions that are
 * all built on the same controller.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.wallet.ui.WalletScreen

class WalletRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The arguments are positional, so their order must match WalletScreen's parameters: back
        // via PopBackStackAction id 26, then balance, deposit, withdraw and trading.
        WalletScreen(
            PopBackStackAction(navController, 26),
            NavigateToBalance(navController),
            NavigateToDeposit(navController),
            NavigateToWithdraw(navController),
            TradingNavigation(navController)
        )
    }
}
