/*
 * Builds the composable content for the history destination, handing HistoryScreen a
 * PopBackStackAction built from the same controller.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.history.ui.HistoryScreen

internal fun HistoryRouteContent(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HistoryScreen(PopBackStackAction(navController, 2))
}
