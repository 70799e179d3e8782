/*
 * Content for the more tab: with a session it shows MoreScreen embedded in the tab layout with the
 * host's padding, and without one a full-size Spacer. Back stays inside the tab graph through
 * navController, while settings, security, QR login and logout all navigate on rootNavController.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import feature.more.MoreScreen

internal class MainTabsContent(
    private val loggedIn: Boolean,
    private val contentPadding: PaddingValues,
    private val navController: NavHostController,
    private val rootNavController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        if (loggedIn) {
            // Back pushes "main_tab_home" without TabNavOptions, unlike a bottom-bar tap, so it
            // adds a home entry instead of restoring that tab's saved state.
            MoreScreen(
                onBack = { navController.navigate("main_tab_home") },
                onOpenSettings = { rootNavController.navigate("settings") },
                onOpenSecurity = { rootNavController.navigate("security") },
                onOpenQrLogin = NavigateToQrLogin(rootNavController),
                onLogout = { rootNavController.navigate("login") },
                embedded = true,
                contentPadding = contentPadding,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Spacer(modifier = Modifier.fillMaxSize())
        }
    }
}
