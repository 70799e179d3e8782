/*
 * Callback that pushes the fixed two_factor route onto the controller's back stack on every call.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToTwoFactorAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(route = "two_factor")
  }
}
