package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.login.ui.ForgotPasswordScreen

/**
 * Navigation destination content for the forgot-password screen.
 */
fun ForgotPasswordRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ForgotPasswordScreen(
        PopBackStackAction(navController, 21),
        PopBackStackAction(navController, 22)
    )
}
