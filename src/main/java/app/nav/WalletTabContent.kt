/*
 * Renders the wallet tab as a destination body, or an empty full-size spacer when the wallet is
 * hidden. The flag is fixed at construction, so toggling it needs a new instance. The controller
 * is used only to build the screen's back action.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.wallet.ui.WalletScreen

internal class WalletTabContent(
  private val showWallet: Boolean,
  private val onSendClick: () -> Unit,
  private val onReceiveClick: () -> Unit,
  private val onSwapClick: () -> Unit,
  private val onHistoryClick: () -> Unit,
  private val contentPadding: PaddingValues,
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // When the wallet is hidden, a spacer fills the same area, so no wallet content or callbacks
    // are composed.
    if (showWallet) {
      WalletScreen(
        PopBackStackAction(navController, 27),
        onSendClick,
        onReceiveClick,
        onSwapClick,
        onHistoryClick,
        true,
        contentPadding = contentPadding,
        modifier = Modifier.fillMaxSize(),
      )
    } else {
      Spacer(Modifier.fillMaxSize())
    }
  }
}
