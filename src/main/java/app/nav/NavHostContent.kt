/*
 * Renders AppNavHost with the given controller and no extra layout or state.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun NavHostContent(navController: NavHostController) {
    AppNavHost(navController)
}
