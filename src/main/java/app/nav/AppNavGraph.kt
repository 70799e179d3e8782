/*
 * Registers the four bottom-tab destinations of a tab graph on a NavGraphBuilder, one composable
 * per route string. Each destination's content builds a route object from callbacks captured at
 * construction and calls it at once with the AnimatedContentScope receiver and the back stack
 * entry. Home gets the balance, deposit, withdraw and game callbacks. Games, wallet and more also
 * get loggedIn; wallet and more get this graph's navController, and only more gets
 * rootNavController. Every field is a val, so each destination sees the login flag and callbacks
 * passed when the instance was built.
 */
package app.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Extends (NavGraphBuilder) -> Unit, so an instance can stand in wherever a graph-building lambda
 * is taken.
 */
internal class AppNavGraph(
    private val onBalanceClick: () -> Unit,
    private val onDepositClick: () -> Unit,
    private val onWithdrawClick: () -> Unit,
    private val onQrLoginClick: () -> Unit,
    private val onRouletteClick: () -> Unit,
    private val onSlotClick: () -> Unit,
    private val onTwoFactorClick: () -> Unit,
    private val onSecurityClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val contentPadding: PaddingValues,
    private val loggedIn: Boolean,
    private val onWalletClick: () -> Unit,
    private val navController: NavHostController,
    private val rootNavController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // These locals copy the fields so the content lambdas capture the values directly;
        // navController and rootNavController are not copied and are read through the instance.
        val onBalanceClick = onBalanceClick
        val onDepositClick = onDepositClick
        val onWithdrawClick = onWithdrawClick
        val onQrLoginClick = onQrLoginClick
        val onRouletteClick = onRouletteClick
        val onSlotClick = onSlotClick
        val onTwoFactorClick = onTwoFactorClick
        val onSecurityClick = onSecurityClick
        val onMoreClick = onMoreClick
        val contentPadding = contentPadding
        val loggedIn = loggedIn
        val onWalletClick = onWalletClick
        builder.composable(
            route = "main_tab_home",
            content = { entry -> HomeTabRoute(
                onBalanceClick,
                onDepositClick,
                onWithdrawClick,
                onQrLoginClick,
                onRouletteClick,
                onSlotClick,
                onTwoFactorClick,
                onSecurityClick,
                onMoreClick,
                contentPadding
            )(this, entry) }
        )
        // A second set of aliases used by the games destination; each holds the same reference as
        // its first copy.
        val contentPadding2 = contentPadding
        val onQrLoginClick2 = onQrLoginClick
        val onRouletteClick2 = onRouletteClick
        val onSlotClick2 = onSlotClick
        val onTwoFactorClick2 = onTwoFactorClick
        val onSecurityClick2 = onSecurityClick
        val onMoreClick2 = onMoreClick
        builder.composable(
            route = "main_tab_games",
            content = { entry -> GamesTabContent(
                loggedIn,
                contentPadding2,
                onQrLoginClick2,
                onRouletteClick2,
                onSlotClick2,
                onTwoFactorClick2,
                onSecurityClick2,
                onMoreClick2
            )(this, entry) }
        )
        builder.composable(
            route = "main_tab_wallet",
            content = { entry -> WalletTabContent(
                loggedIn,
                onBalanceClick,
                onDepositClick,
                onWithdrawClick,
                onWalletClick,
                contentPadding,
                navController
            )(this, entry) }
        )
        builder.composable(
            route = "main_tab_more",
            content = { entry -> MainTabsContent(
                loggedIn,
                contentPadding,
                navController,
                rootNavController
            )(this, entry) }
        )
    }
}
