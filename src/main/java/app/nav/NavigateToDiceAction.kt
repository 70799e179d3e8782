/*
 * Callback that pushes the fixed dice route onto the given controller's back stack.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToDiceAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(route = "dice")
  }
}
