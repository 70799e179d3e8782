/*
 * Serves as the route body for the login destination, wiring each of LoginScreen's four callbacks
 * to an action built on the same controller.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.login.ui.LoginScreen

class LoginRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Back and a successful login both use PopBackStackAction and differ only by ids 0 and 1;
        // register and forgot-password each get their own navigation action.
        LoginScreen(
            onBack = PopBackStackAction(navController, 0),
            onRegister = NavigateRegister(navController),
            onForgotPassword = NavigateForgotPassword(navController),
            onLogin = PopBackStackAction(navController, 1)
        )
    }
}
