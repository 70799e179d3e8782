/*
 * Navigates the given controller to the "blackjack" route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

internal class BlackjackNavAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("blackjack")
    }
}
