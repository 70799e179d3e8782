/*
 * Shows the PIN setup screen as a destination body, with its PIN store taken from the view model
 * Hilt supplies. Back and completion are both PopBackStackAction instances on the shared
 * controller, differing only in their integer argument.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.pincode.PinCodeSetupScreen
import com.soldedor.android.app.PinCodeStoreViewModel

internal class PinCodeSetupRoute(
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    val vm: PinCodeStoreViewModel = hiltViewModel()
    PinCodeSetupScreen(
      onBack = PopBackStackAction(navController, 4),
      onComplete = PopBackStackAction(navController, 5),
      pinCodeStore = vm.pinCodeStore,
    )
  }
}
