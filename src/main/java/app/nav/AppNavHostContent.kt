/*
 * Renders AppNavHost with the caller's navigation controller, adding nothing else.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun AppNavHostContent(navController: NavHostController) {
    AppNavHost(navController)
}
