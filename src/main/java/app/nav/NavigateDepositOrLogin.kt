/*
 * The returned handler opens deposit if loggedIn, fixed at creation, else login.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateDepositOrLogin(loggedIn: Boolean, navController: NavHostController): () -> Unit = {
    if (loggedIn) navController.navigate("deposit") else navController.navigate("login")
}
