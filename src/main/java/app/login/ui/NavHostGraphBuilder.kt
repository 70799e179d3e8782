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

/**
 * Registers every destination. Routes are plain strings, so navigate calls must use exactly these
 * names.
 */
internal class NavHostGraphBuilder(
    private val controller: NavHostController,
    private val loggedIn: Boolean,
) : (NavGraphBuilder) -> Unit {
    /**
     * Every screen gets the same controller. Only home also gets loggedIn, fixed when this builder
     * is created.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("login") { LoginRouteContent(controller) }
        builder.composable("register") { RegistrationScreenRoute(controller) }
        builder.composable("forgot_password") { ForgotPasswordRoute(controller) }
        // loggedIn is a constructor value, so a changed login state reaches MainTabsRoute only
        // through a new builder.
        builder.composable("home") { MainTabsRoute(controller, loggedIn) }
        builder.composable("balance") { BalanceRoute(controller) }
        // asset is an optional query argument: "deposit" and "deposit?asset=x" both match.
        // Nullable lets it be absent, which gives null.
        builder.composable(
            "deposit?asset={asset}",
            arguments =
                listOf(
                    navArgument("asset") {
                        type = NavType.StringType
                        nullable = true
                    },
                ),
        ) { DepositRoute(controller) }
        builder.composable("withdraw") { WithdrawRoute(controller) }
        builder.composable("wallet") { WalletRouteContent(controller) }
        builder.composable("history") { HistoryRouteContent(controller) }
        builder.composable("settings") { SettingsRoute(controller) }
        builder.composable("pin_code_setup") { PinCodeSetupRoute(controller) }
        builder.composable("pin_code_change") { PinCodeChangeRoute(controller) }
        builder.composable("pin_code_lock") { PinCodeLockRoute(controller) }
        builder.composable("security") { SecurityRoute(controller) }
        builder.composable("qr_login") { QrLoginRoute(controller) }
        builder.composable("two_factor") { TwoFactorRoute(controller) }
        builder.composable("roulette") { RouletteRoute(controller) }
        builder.composable("slots") { SlotRoute(controller) }
        builder.composable("crash") { CrashRouteContent(controller) }
        builder.composable("blackjack") { BlackjackRouteContent(controller) }
        builder.composable("dice") { DiceRouteContent(controller) }
        builder.composable("miner") { MinerScreenRoute(controller) }
        builder.composable("trading") { TradingScreenRoute(controller) }
    }
}
