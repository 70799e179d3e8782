/*
 * Serves as a composable route body, since the class is itself a function of animation scope and
 * back stack entry; each call renders CrashScreen with a PopBackStackAction built from the held
 * controller and id 16 as its back callback.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.soldedor.android.feature.crash.CrashScreen

class CrashRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        CrashScreen(
            onBack = PopBackStackAction(navController, 16)
        )
    }
}
