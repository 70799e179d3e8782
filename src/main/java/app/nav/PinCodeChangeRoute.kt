/*
 * Shows the PIN change screen as a destination body, taking its PIN store from a Hilt-supplied
 * view model. Back and completion are both PopBackStackAction instances on the same controller,
 * differing only in their integer argument.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.pincode.PinCodeChangeScreen
import com.soldedor.android.app.PinCodeStoreViewModel

internal class PinCodeChangeRoute(
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    val vm: PinCodeStoreViewModel = hiltViewModel()
    PinCodeChangeScreen(
      onBack = PopBackStackAction(navController, 6),
      onComplete = PopBackStackAction(navController, 7),
      pinCodeStore = vm.pinCodeStore,
    )
  }
}
