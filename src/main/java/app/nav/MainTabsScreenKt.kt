/*
 * Hosts the main tabbed area. An inner NavHost, starting at "main_tab_home", fills the space under
 * the status bar, and the bottom bar is laid over its lower edge. The inner controller's current
 * route picks the highlighted tab. Both controllers, the authentication flag and every open
 * callback are passed into AppNavGraph, and the bar receives a TabOrLoginAction built from the
 * same flag and controllers.
 */
package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.home.ui.MainBottomNavBar
import app.home.ui.MainTab

@Composable
public fun MainTabsScreen(
    outerNavController: NavHostController,
    isAuthenticated: Boolean,
    onOpenBalance: Function0<kotlin.Unit>,
    onOpenDeposit: Function0<kotlin.Unit>,
    onOpenWithdraw: Function0<kotlin.Unit>,
    onOpenRoulette: Function0<kotlin.Unit>,
    onOpenSlots: Function0<kotlin.Unit>,
    onOpenCrash: Function0<kotlin.Unit>,
    onOpenBlackjack: Function0<kotlin.Unit>,
    onOpenDice: Function0<kotlin.Unit>,
    onOpenMiner: Function0<kotlin.Unit>,
    onOpenSpotTrading: Function0<kotlin.Unit>,
) {
  // Created and remembered here, so tab history is kept apart from outerNavController.
  val innerNavController = rememberNavController()
  // The entry is read as State, so a tab change recomposes this function and moves the highlight.
  val currentRoute = innerNavController.currentBackStackEntryAsState()
        .value?.destination?.route
  // A null route, which occurs before the graph has a current entry, and any unknown route both
  // highlight HOME; "main_tab_more" maps to PROFILE.
  val activeTab = when (currentRoute) {
    "main_tab_games" -> MainTab.GAMES
    "main_tab_wallet" -> MainTab.WALLET
    "main_tab_more" -> MainTab.PROFILE
    else -> MainTab.HOME
  }
  val statusInsets = WindowInsets.statusBars.asPaddingValues()
  // The bottom inset goes into the inner content padding rather than into the Column; with a 24 dp
  // navigation bar, the bottom padding is 80 + 24 = 104 dp.
  val navInsets = WindowInsets.navigationBars.asPaddingValues()
  // Leaves room below the tab content for the bottom bar and the navigation bar.
  val innerNavContentPadding = PaddingValues(
        start = 16f.dp,
        top = 8f.dp,
        end = 16f.dp,
        bottom = 80f.dp+navInsets.calculateBottomPadding(),
    )
  Box(Modifier.fillMaxSize()) {
    // Only the status-bar inset pads the Column, so it reaches the screen bottom beneath the bar.
    Column(Modifier.fillMaxSize().padding(top = statusInsets.calculateTopPadding())) {
      NavHost(
          innerNavController,
          "main_tab_home",
          Modifier.weight(1f).fillMaxWidth(),
          builder = AppNavGraph(
              onOpenBalance,
              onOpenDeposit,
              onOpenWithdraw,
              onOpenRoulette,
              onOpenSlots,
              onOpenCrash,
              onOpenBlackjack,
              onOpenDice,
              onOpenMiner,
              innerNavContentPadding,
              isAuthenticated,
              onOpenSpotTrading,
              innerNavController,
              outerNavController,
          ),
      )
    }
    // The bar is drawn after the Column inside the Box, so it sits on top of the tab content at
    // the bottom center.
    MainBottomNavBar(
        activeTab,
        TabOrLoginAction(isAuthenticated, outerNavController, innerNavController, 0),
        Modifier.align(Alignment.BottomCenter),
    )
  }
}
