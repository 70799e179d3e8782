/*
 * Callback that pushes the fixed settings route onto the given controller's back stack.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToSettingsAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(route = "settings")
  }
}
