/*
 * The returned handler opens withdraw if loggedIn, fixed at creation, else login.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateWithdrawOrLogin(loggedIn: Boolean, navController: NavHostController): () -> Unit = {
    if (loggedIn) navController.navigate("withdraw") else navController.navigate("login")
}
