/*
 * Invoking it pushes the "balance" route onto the captured controller.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToBalance(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("balance")
    }
}
