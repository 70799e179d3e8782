/*
 * Watches the session gate state and moves the back stack to home or login whenever that state
 * differs from the one recorded on the previous run.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

@Composable
fun AuthStateNavigator(
    navController: NavHostController,
    lastAuthState: MutableState<SessionGateState?>,
    authState: State<SessionGateState>,
) {
    LaunchedEffect(authState.value) {
        val previous = lastAuthState.value
        // On the first run previous is null, so the starting state is only recorded and never
        // triggers navigation.
        if (previous != null && previous != authState.value) {
            when (authState.value) {
                SessionGateState.loggedIn -> {
                    navController.navigate("home") {
                        // Drops login and everything above it, so Back from home cannot return to
                        // the login screen.
                        popUpTo("login") { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SessionGateState.loggedOut -> {
                    navController.navigate("login") {
                        // Popping up to 0 inclusively clears the whole back stack before login is
                        // shown.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SessionGateState.loading -> Unit
            }
        }
        lastAuthState.value = authState.value
    }
}
