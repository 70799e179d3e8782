/*
 * The returned handler opens trading if loggedIn, fixed at creation, else login.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateTradingOrLogin(loggedIn: Boolean, navController: NavHostController): () -> Unit = {
    if (loggedIn) navController.navigate("trading") else navController.navigate("login")
}
