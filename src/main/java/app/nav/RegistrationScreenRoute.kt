/*
 * Adapts the registration screen into a navigation destination lambda that ignores its animation
 * scope and back-stack entry. The success and back callbacks are separate PopBackStackAction
 * instances on the same controller, with codes 14 and 15.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.login.ui.RegistrationScreen

internal class RegistrationScreenRoute(private val controller: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RegistrationScreen(
            onSuccess = PopBackStackAction(controller, 14),
            onBack = PopBackStackAction(controller, 15)
        )
    }
}
