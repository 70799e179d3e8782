package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * isAuthenticated is read once, when this is built, and the same value goes to every "OrLogin"
 * action. If login state changes, this route must be rebuilt, or those actions keep the old value.
 */
internal class MainTabsRoute(
  private val navController: NavHostController,
  private val isAuthenticated: Boolean,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    MainTabsScreen(
      shellNavController = navController,
      isAuthenticated = isAuthenticated,
      onBalanceClick = NavigateBalanceOrLogin(
        navController = navController,
        isAuthenticated = isAuthenticated,
      ),
      onNavigateToDeposit = NavigateDepositOrLogin(
        navController = navController,
        isAuthenticated = isAuthenticated,
      ),
      onNavigateToWithdraw = NavigateWithdrawOrLogin(
        navController = navController,
        isAuthenticated = isAuthenticated,
      ),
      onNavigateToRoulette = NavigateRoulette(navController = navController),
      onNavigateToSlots = SlotsNavAction(navController = navController),
      onNavigateToCrash = CrashNavAction(navController = navController),
      onNavigateToBlackjack = BlackjackNavAction(navController = navController),
      onNavigateToDice = NavigateToDiceAction(navController = navController),
      onNavigateToMiner = NavigateToMinerAction(navController = navController),
      onTradingClick = NavigateTradingOrLogin(
        navController = navController,
        isAuthenticated = isAuthenticated,
      ),
    )
  }
}
