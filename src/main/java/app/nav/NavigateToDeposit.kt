/*
 * Invoking it pushes the "deposit" route onto the captured controller.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToDeposit(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("deposit")
    }
}
