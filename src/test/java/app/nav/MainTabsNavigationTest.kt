package app.nav

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.home.ui.MainTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainTabsNavigationTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    // The bottom bar's click action on the shell's two controllers: the root one ("home" holding
    // the tab host, and "login") and the tab one.
    @Test
    fun aLoggedOutTapOnAProtectedTabOpensLogin() {
        lateinit var root: NavHostController
        lateinit var tabs: NavHostController
        compose.setContent {
            root = rememberNavController()
            NavHost(root, "home") {
                composable("home") {
                    tabs = rememberNavController()
                    NavHost(tabs, "main_tab_home") {
                        listOf("main_tab_home", "main_tab_games", "main_tab_wallet", "main_tab_more").forEach { composable(it) {} }
                    }
                }
                composable("login") {}
            }
        }
        // Games is open to everyone; the profile tab is open once logged in
        compose.runOnIdle { TabOrLoginAction(false, root, tabs, 0)(MainTab.GAMES) }
        compose.runOnIdle { assertEquals("main_tab_games", tabs.currentDestination?.route) }
        compose.runOnIdle { TabOrLoginAction(true, root, tabs, 0)(MainTab.PROFILE) }
        compose.runOnIdle { assertEquals("main_tab_more", tabs.currentDestination?.route) }

        // Logged out, the wallet tab sends the root controller to login and leaves the tabs alone
        compose.runOnIdle { TabOrLoginAction(false, root, tabs, 0)(MainTab.WALLET) }
        compose.runOnIdle {
            assertEquals("login", root.currentDestination?.route)
            assertEquals("main_tab_more", tabs.currentDestination?.route)
        }
    }
}
