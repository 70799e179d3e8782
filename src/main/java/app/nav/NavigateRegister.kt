/*
 * The returned handler navigates to the register route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateRegister(navController: NavHostController): () -> Unit = {
    navController.navigate("register")
}
