/*
 * Wraps the home tab screen as a destination content lambda, holding nine click callbacks and the
 * content padding captured when the route is built. invoke ignores its scope and back stack entry,
 * passes the callbacks positionally and names only padding and modifier.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.home.ui.HomeTabContent

internal class HomeTabRoute(
  private val onSendClick: () -> Unit,
  private val onReceiveClick: () -> Unit,
  private val onSwapClick: () -> Unit,
  private val onHistoryClick: () -> Unit,
  private val onMinerClick: () -> Unit,
  private val onDiceClick: () -> Unit,
  private val onGamesClick: () -> Unit,
  private val onSettingsClick: () -> Unit,
  private val onSecurityClick: () -> Unit,
  private val contentPadding: PaddingValues,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // The nine callbacks are positional. Reordering the constructor fields or the screen's
    // parameters silently swaps which button fires which action.
    HomeTabContent(
      onSendClick,
      onReceiveClick,
      onSwapClick,
      onHistoryClick,
      onMinerClick,
      onDiceClick,
      onGamesClick,
      onSettingsClick,
      onSecurityClick,
      contentPadding = contentPadding,
      modifier = Modifier.fillMaxSize(),
    )
  }
}
