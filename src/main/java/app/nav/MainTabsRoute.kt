/*
 * Builds the main tabs screen as a destination body, turning the outer nav controller and the
 * authentication flag into concrete navigation callbacks. The flag is read once, when this route
 * object is created, so a change in login state reaches the callbacks only after the route is
 * rebuilt. Each recomposition of invoke creates new action objects.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainTabsRoute(
  private val navController: NavHostController,
  private val isAuthenticated: Boolean,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    MainTabsScreen(
      outerNavController = navController,
      isAuthenticated = isAuthenticated,
      onOpenBalance = NavigateBalanceOrLogin(
        navController = navController,
        loggedIn = isAuthenticated,
      ),
      onOpenDeposit = NavigateDepositOrLogin(
        navController = navController,
        loggedIn = isAuthenticated,
      ),
      onOpenWithdraw = NavigateWithdrawOrLogin(
        navController = navController,
        loggedIn = isAuthenticated,
      ),
      onOpenRoulette = NavigateRoulette(navController = navController),
      onOpenSlots = SlotsNavAction(navController = navController),
      onOpenCrash = CrashNavAction(navController = navController),
      onOpenBlackjack = BlackjackNavAction(navController = navController),
      onOpenDice = NavigateToDiceAction(navController = navController),
      onOpenMiner = NavigateToMinerAction(navController = navController),
      onOpenSpotTrading = NavigateTradingOrLogin(
        navController = navController,
        loggedIn = isAuthenticated,
      ),
    )
  }
}
