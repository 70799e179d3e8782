/*
 * Shows BalanceScreen as a destination on one controller: back pops the stack, and the deposit
 * action pushes "deposit" above this entry, so returning from deposit lands back on balance.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.balance.BalanceScreen

internal class BalanceRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        BalanceScreen(
            onBack = { navController.popBackStack() },
            onDepositClick = { navController.navigate("deposit") }
        )
    }
}
