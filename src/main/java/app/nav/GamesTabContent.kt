/*
 * Adapts the games screen to the content-lambda shape a navigation destination expects, so it can
 * be registered as a destination body. Every value is fixed at construction, and invoke ignores
 * its scope and back stack entry.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import games.ui.GamesScreen

internal class GamesTabContent(
  private val showWallet: Boolean,
  private val contentPadding: PaddingValues,
  private val onSlotsClick: () -> Unit,
  private val onDiceClick: () -> Unit,
  private val onMinerClick: () -> Unit,
  private val onCoinFlipClick: () -> Unit,
  private val onCrashClick: () -> Unit,
  private val onLimboClick: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Arguments go positionally, so their order must match the screen's parameter list. Otherwise
    // one game's callback would fire for another game's button.
    GamesScreen(
      showWallet,
      contentPadding,
      Modifier.fillMaxSize(),
      onSlotsClick,
      onDiceClick,
      onMinerClick,
      onCoinFlipClick,
      onCrashClick,
      onLimboClick,
    )
  }
}
