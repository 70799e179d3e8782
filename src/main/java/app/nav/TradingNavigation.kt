/*
 * Action that navigates the given controller to the "trading" route.
 */
package app.nav

import androidx.navigation.NavHostController

class TradingNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("trading")
        return
    }
}
