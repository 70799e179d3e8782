/*
 * One (Any?) -> Unit that serves two roles chosen by type. With type 0, navItem is the controller
 * that opens login and tabOrAction the tab host controller. Otherwise navItem is a LoginViewModel
 * and tabOrAction the callback passed to login. Callers must match type to these kinds, since the
 * casts throw ClassCastException otherwise.
 */
package app.nav

import androidx.navigation.NavHostController
import app.home.ui.MainTab
import com.soldedor.android.feature.login.LoginViewModel

internal class TabOrLoginAction(
    private val isLoggedIn: Boolean,
    private val navItem: Any,
    private val tabOrAction: Any?,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // type 0 handles a bottom tab selection, any other type the login keyboard action
        when (type) {
            0 -> {
                val tab = it as MainTab
                // WALLET and PROFILE need a session; HOME and GAMES open whatever isLoggedIn is.
                val isLocked = tab == MainTab.WALLET || tab == MainTab.PROFILE
                // launchSingleTop keeps repeated taps from stacking several login entries.
                if (isLocked && !isLoggedIn) {
                    (navItem as NavHostController).navigate("login") { launchSingleTop = true }
                } else {
                    val navController = tabOrAction as NavHostController
                    // This when has no else, so it must stay exhaustive over MainTab; the strings
                    // must equal the routes AppNavGraph registers, e.g. PROFILE opens
                    // "main_tab_more".
                    val routeValue = when (tab) {
                        MainTab.HOME -> "main_tab_home"
                        MainTab.GAMES -> "main_tab_games"
                        MainTab.WALLET -> "main_tab_wallet"
                        MainTab.PROFILE -> "main_tab_more"
                    }
                    navController.navigate(routeValue, TabNavOptions(navController))
                }
            }
            else -> {
                if (isLoggedIn) {
                    (navItem as LoginViewModel).login(tabOrAction as () -> Unit)
                }
            }
        }
    }
}
