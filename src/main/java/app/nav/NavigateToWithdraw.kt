/*
 * Invoking it pushes the "withdraw" route onto the captured controller.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToWithdraw(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("withdraw")
    }
}
