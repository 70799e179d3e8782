/*
 * Navigates the given controller to the "crash" route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

internal class CrashNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("crash")
    }
}
