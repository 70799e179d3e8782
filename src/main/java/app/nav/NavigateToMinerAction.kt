/*
 * Callback that pushes the fixed miner route onto the given controller's back stack.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToMinerAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(route = "miner")
  }
}
