/*
 * Works as a callable back action whose behavior is fixed by kind at construction. Most kinds pop
 * one destination, while a few open a home route or unwind past login instead.
 */
package app.nav

import androidx.navigation.NavHostController

/* Back and navigation actions selected by [kind] */
class PopBackStackAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
  override fun invoke() {
    when (kind) {
        // Kinds 0 to 7, 9 to 13 and 15 to 26 pop the top destination. The Boolean that
        // popBackStack returns is not used.
        0  -> navController.popBackStack()
        1  -> navController.popBackStack()
        2  -> navController.popBackStack()
        3  -> navController.popBackStack()
        4  -> navController.popBackStack()
        5  -> navController.popBackStack()
        6  -> navController.popBackStack()
        7  -> navController.popBackStack()
        // With launchSingleTop, no second home is stacked when home is already on top. Kinds
        // outside 0 to 28, such as 29 or -1, take this same path.
        8  -> navController.navigate("home") { launchSingleTop = true }
        9  -> navController.popBackStack()
        10 -> navController.popBackStack()
        11 -> navController.popBackStack()
        12 -> navController.popBackStack()
        13 -> navController.popBackStack()
        // Removes every entry down to and including login, if login is on the stack.
        14 -> navController.popBackStack("login", inclusive = true)
        15 -> navController.popBackStack()
        16 -> navController.popBackStack()
        17 -> navController.popBackStack()
        18 -> navController.popBackStack()
        19 -> navController.popBackStack()
        20 -> navController.popBackStack()
        21 -> navController.popBackStack()
        22 -> navController.popBackStack()
        23 -> navController.popBackStack()
        24 -> navController.popBackStack()
        25 -> navController.popBackStack()
        26 -> navController.popBackStack()
        // Kinds 27 and 28 both open main_tab_home as a single top entry.
        27 -> navController.navigate("main_tab_home") { launchSingleTop = true }
        28 -> navController.navigate("main_tab_home") { launchSingleTop = true }
        else -> navController.navigate("home") { launchSingleTop = true }
    }
  }
}
