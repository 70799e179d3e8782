/*
 * Shows the settings screen as a destination body and links it to the PIN setup and change routes
 * through action objects on the same controller. The PIN store handed to the screen comes from a
 * Hilt-supplied view model of the same type the PIN routes use.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.soldedor.android.app.PinCodeStoreViewModel
import feature.more.SettingsScreen

internal class SettingsRoute(
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    val vm: PinCodeStoreViewModel = hiltViewModel()
    SettingsScreen(
      onBack = PopBackStackAction(navController, 3),
      onOpenPinCodeSetup = PinCodeSetupNavAction(navController),
      onOpenPinCodeChange = PinCodeChangeNavAction(navController),
      pinCodeStore = vm.pinCodeStore,
    )
  }
}
