/*
 * Navigates the given controller to the "pin_code_change" route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

internal class PinCodeChangeNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("pin_code_change")
    }
}
