/*
 * The returned handler navigates to the forgot_password route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateForgotPassword(navController: NavHostController): () -> Unit = {
    navController.navigate("forgot_password")
}
