/*
 * Shows the PIN lock screen as a destination body, with the PIN store taken from a Hilt-supplied
 * view model. Unlocking is the only exit wired here, and it is handled by a PopBackStackAction on
 * the same controller.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.pincode.PinCodeLockScreen
import com.soldedor.android.app.PinCodeStoreViewModel

internal class PinCodeLockRoute(
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    val vm: PinCodeStoreViewModel = hiltViewModel()
    PinCodeLockScreen(
      onUnlock = PopBackStackAction(navController, 8),
      pinCodeStore = vm.pinCodeStore,
    )
  }
}
