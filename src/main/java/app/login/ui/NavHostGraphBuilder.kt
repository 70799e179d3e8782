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
        builder.composable("login", content = LoginRouteContent(controller))
        builder.composable("register", content = RegistrationScreenRoute(controller))
        builder.composable("forgot_password", content = ForgotPasswordRoute(controller))
        // loggedIn is a constructor value, so a changed login state reaches MainTabsRoute only
        // through a new builder.
        builder.composable("home", content = MainTabsRoute(controller, loggedIn))
        builder.composable("balance", content = BalanceRoute(controller))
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
            content = DepositRoute(controller),
        )
        builder.composable("withdraw", content = WithdrawRoute(controller))
        builder.composable("wallet", content = WalletRouteContent(controller))
        builder.composable("history", content = HistoryRouteContent(controller))
        builder.composable("settings", content = SettingsRoute(controller))
        builder.composable("pin_code_setup", content = PinCodeSetupRoute(controller))
        builder.composable("pin_code_change", content = PinCodeChangeRoute(controller))
        builder.composable("pin_code_lock", content = PinCodeLockRoute(controller))
        builder.composable("security", content = SecurityRoute(controller))
        builder.composable("qr_login", content = QrLoginRoute(controller))
        builder.composable("two_factor", content = TwoFactorRoute(controller))
        builder.composable("roulette", content = RouletteRoute(controller))
        builder.composable("slots", content = SlotRoute(controller))
        builder.composable("crash", content = CrashRouteContent(controller))
        builder.composable("blackjack", content = BlackjackRouteContent(controller))
        builder.composable("dice", content = DiceRouteContent(controller))
        builder.composable("miner", content = MinerScreenRoute(controller))
        builder.composable("trading", content = TradingScreenRoute(controller))
    }
}
