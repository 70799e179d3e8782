/*
 * Stores a controller, the login flag and ten click callbacks, and hands them on unchanged each
 * time invoke is composed.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Holds the arguments for MainTabsScreen so it can be passed around as one composable object. The
 * controller held here becomes MainTabsScreen's outerNavController.
 */
internal class MainTabsScreenWrapper(
    private val navController: NavHostController,
    private val isLoggedIn: Boolean,
    private val onBalanceClick: () -> Unit,
    private val onDepositClick: () -> Unit,
    private val onWithdrawClick: () -> Unit,
    private val onQrLoginClick: () -> Unit,
    private val onRouletteClick: () -> Unit,
    private val onSlotClick: () -> Unit,
    private val onTwoFactorClick: () -> Unit,
    private val onSecurityClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val onWalletClick: () -> Unit
) {
    /**
     * isLoggedIn is fixed at construction, so MainTabsScreen sees a new login state only through a
     * new wrapper.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must follow MainTabsScreen's parameters;
        // swapping two of the () -> Unit callbacks would still compile but wire the wrong action.
        MainTabsScreen(
            navController,
            isLoggedIn,
            onBalanceClick,
            onDepositClick,
            onWithdrawClick,
            onQrLoginClick,
            onRouletteClick,
            onSlotClick,
            onTwoFactorClick,
            onSecurityClick,
            onMoreClick,
            onWalletClick
        )
    }
}
