/*
 * Uses the same deferred-call pattern with two untyped slots: kind picks one of ten composables,
 * and invoke casts argB, usually the receiver, and argA, usually the single argument, before
 * calling it. Only kind 7 has a typed constructor, so every other kind depends on the primary
 * constructor being filled correctly.
 */
package forceupdate.ui

import androidx.compose.runtime.Composable
import app.download.Downloading
import app.flows.PinCodeStore
import app.login.ui.LoginMode
import app.login.ui.showLoginModeTabs
import app.model.LoadState
import app.model.Session
import app.pincode.PinCodeComponents
import app.pincode.PinCodeLockScreen
import feature.more.VerificationErrorState
import feature.more.showErrorCard
import feature.more.showErrorDialog
import feature.more.showFaqExpandableRow
import feature.more.showSessionCard
import theme.CasinoColors
import trading.showOrderBookRow
import trading.showOrderWalletRows

internal class ComposableKeyWrapper(
    private val kind: Int,
    private val argA: Any?,
    private val argB: Any?,
) : ComposableLambda2() {
    /**
     * Parameters arrive in PinCodeLockScreen's own order, and the kind-7 branch passes them
     * through unchanged.
     */
    constructor(argA: () -> Unit, argB: PinCodeStore) : this(7, argA, argB)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> (argB as Downloading).showDownloading((argA as () -> Unit))
            1 -> (argB as LoginMode).showLoginModeTabs((argA as ((LoginMode) -> Unit)))
            2 -> (argB as String).showFaqExpandableRow(argA as String)
            3 -> (argB as VerificationErrorState).showErrorDialog((argA as () -> Unit))
            4 -> (argB as String).showErrorCard((argA as () -> Unit))
            5 -> (argB as Session).showSessionCard((argA as () -> Unit))
            // Kinds 6 and 7 swap the usual roles: argB is passed as a callback or store argument
            // rather than used as a receiver.
            6 -> PinCodeComponents.PinCodeKeyboard((argB as ((String) -> Unit)), (argA as () -> Unit))
            7 -> PinCodeLockScreen((argA as () -> Unit), (argB as PinCodeStore))
            8 -> (argB as LoadState).showOrderBookRow((argA as CasinoColors))
            else -> argB.showOrderWalletRows(argA as CasinoColors)
        }
    }
}
