/*
 * Navigates the given controller to the "slots" route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

internal class SlotsNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("slots")
    }
}
