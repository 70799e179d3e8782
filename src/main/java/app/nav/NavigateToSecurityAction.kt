/*
 * Callback that pushes the fixed security route onto the given controller's back stack.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToSecurityAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(route = "security")
  }
}
