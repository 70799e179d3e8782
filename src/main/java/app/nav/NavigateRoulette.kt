/*
 * The returned handler navigates to the roulette route when invoked.
 */
package app.nav

import androidx.navigation.NavHostController

fun NavigateRoulette(navController: NavHostController): () -> Unit = {
    navController.navigate("roulette")
}
