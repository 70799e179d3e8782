package app.nav

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * Confirm button of the PIN suggestion dialog: hides the dialog and opens the PIN setup.
 */
internal class AppNavTextButton(
    private val navController: NavHostController,
    private val suggestionVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The label comes from AddressItemAction.b.
        TextButton(onClick = PinSetupNavigation(navController, suggestionVisible), content = AddressItemAction.b)
    }
}
