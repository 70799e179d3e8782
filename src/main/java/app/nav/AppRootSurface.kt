/*
 * Fills the screen with a transparent Material surface and draws NavHostContent inside it, so
 * anything behind the navigation graph stays visible.
 */
package app.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

@Composable
fun AppRootSurface(navController: NavHostController) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        NavHostContent(navController)
    }
}
