/*
 * Registers the app's navigation destinations on a NavGraphBuilder, mapping each route string to a
 * route object that receives the shared NavHostController. Because the class is a function of
 * NavGraphBuilder, it can be passed wherever a graph-building lambda is expected. Each
 * destination's content lambda builds a new route object every time that entry composes and calls
 * it with the lambda's receiver scope and the back-stack entry. Only the home destination also
 * gets the loggedIn flag, which is fixed when this builder is constructed.
 */
package app.login.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.nav.BalanceRoute
import app.nav.BlackjackRouteContent
import app.nav.CrashRouteContent
import app.nav.DepositRoute
import app.nav.DiceRouteContent
import app.nav.ForgotPasswordRoute
import app.nav.HistoryRouteContent
import app.nav.LoginRouteContent
import app.nav.MainTabsRoute
import app.nav.MinerScreenRoute
import app.nav.PinCodeChangeRoute
import app.nav.PinCodeLockRoute
import app.nav.PinCodeSetupRoute
import app.nav.QrLoginRoute
import app.nav.RegistrationScreenRoute
import app.nav.RouletteRoute
import app.nav.SecurityRoute
import app.nav.SettingsRoute
import app.nav.SlotRoute
import app.nav.TradingScreenRoute
import app.nav.TwoFactorRoute
import app.nav.WalletRouteContent
import app.nav.WithdrawRoute

internal class NavHostGraphBuilder(
    private val controller: NavHostController,
    private val loggedIn: Boolean,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Each route string must match exactly the route passed to navigate, or that destination
        // is not found; renaming one here means changing every caller that navigates to it.
        builder.composable("login", content = { entry -> LoginRouteContent(controller)(this, entry) })
        builder.composable("register", content = { entry -> RegistrationScreenRoute(controller)(this, entry) })
        builder.composable("forgot_password", content = { entry -> ForgotPasswordRoute(controller)(this, entry) })
        // loggedIn is captured when this builder is created, so a later change in login status
        // reaches MainTabsRoute only if the graph is rebuilt with a new builder.
        builder.composable("home", content = { entry -> MainTabsRoute(controller, loggedIn)(this, entry) })
        builder.composable("balance", content = { entry -> BalanceRoute(controller)(this, entry) })
        // The query parameter is optional, so both "deposit" and "deposit?asset=abc" resolve to
        // this destination; in the second case the entry's asset argument holds "abc".
        builder.composable(
            "deposit?asset={asset}",
            arguments =
                listOf(
                    navArgument("asset") {
                        type = NavType.StringType
                        // Being nullable lets navigation succeed when asset is omitted, leaving
                        // the argument null in the back-stack entry instead of failing the match.
                        nullable = true
                    },
                ),
            content = { entry -> DepositRoute(controller)(this, entry) },
        )
        builder.composable("withdraw", content = { entry -> WithdrawRoute(controller)(this, entry) })
        builder.composable("wallet", content = { entry -> WalletRouteContent(controller)(this, entry) })
        builder.composable("history", content = { entry -> HistoryRouteContent(controller)(this, entry) })
        builder.composable("settings", content = { entry -> SettingsRoute(controller)(this, entry) })
        builder.composable("pin_code_setup", content = { entry -> PinCodeSetupRoute(controller)(this, entry) })
        builder.composable("pin_code_change", content = { entry -> PinCodeChangeRoute(controller)(this, entry) })
        builder.composable("pin_code_lock", content = { entry -> PinCodeLockRoute(controller)(this, entry) })
        builder.composable("security", content = { entry -> SecurityRoute(controller)(this, entry) })
        builder.composable("qr_login", content = { entry -> QrLoginRoute(controller)(this, entry) })
        builder.composable("two_factor", content = { entry -> TwoFactorRoute(controller)(this, entry) })
        builder.composable("roulette", content = { entry -> RouletteRoute(controller)(this, entry) })
        builder.composable("slots", content = { entry -> SlotRoute(controller)(this, entry) })
        builder.composable("crash", content = { entry -> CrashRouteContent(controller)(this, entry) })
        builder.composable("blackjack", content = { entry -> BlackjackRouteContent(controller)(this, entry) })
        builder.composable("dice", content = { entry -> DiceRouteContent(controller)(this, entry) })
        builder.composable("miner", content = { entry -> MinerScreenRoute(controller)(this, entry) })
        builder.composable("trading", content = { entry -> TradingScreenRoute(controller)(this, entry) })
    }
}
