/*
 * Shows DepositScreen with back wired to popBackStack and an optional preselected asset taken from
 * the entry's arguments.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.deposit.DepositScreen
import app.model.Asset

internal class DepositRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        DepositScreen(
            onBack = { navController.popBackStack() },
            preselectedAsset = runCatching {
                // A missing or blank "asset" argument becomes an empty string, which valueOf
                // rejects, and runCatching turns that throw into null. Otherwise a value like
                // "abc" is uppercased to "ABC" and resolves only if Asset declares that exact
                // name.
                Asset.valueOf(
                    backStackEntry.arguments
                        ?.getString("asset")
                        ?.takeIf { it.isNotBlank() }
                        ?.uppercase()
                        .orEmpty()
                )
            }.getOrNull()
        )
    }
}
