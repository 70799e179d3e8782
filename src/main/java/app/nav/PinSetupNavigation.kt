/*
 * Action that sets the given pin state to false and then navigates to the "pin_code_setup" route.
 */
package app.nav

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class PinSetupNavigation(
    private val navController: NavHostController,
    private val pinState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        pinState.value = false
        navController.navigate("pin_code_setup")
        return
    }
}
