/*
 * Invoking it pushes the "qr_login" route onto the captured controller.
 */
package app.nav

import androidx.navigation.NavHostController

internal class NavigateToQrLogin(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("qr_login")
    }
}
