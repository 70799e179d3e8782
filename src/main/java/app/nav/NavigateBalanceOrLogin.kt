/*
 * The returned handler opens balance if loggedIn, fixed at creation, else login.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateBalanceOrLogin(loggedIn: Boolean, navController: NavHostController): () -> Unit = {
    if (loggedIn) navController.navigate("balance") else navController.navigate("login")
}
