/*
 * Adapts amount edits and login taps to one single-argument callback that always returns Unit. The
 * amount path runs the caller's change hook first, then either resizes an already placed bet or
 * just stores the new amount. The login path passes the context and the caller's action to login
 * inside RecreateThenRunAction.
 */
package crash.ui

import android.content.Context
import androidx.compose.runtime.State
import app.login.ui.RecreateThenRunAction
import com.soldedor.android.feature.crash.CrashViewModel
import com.soldedor.android.feature.login.LoginViewModel
import java.math.BigDecimal

/**
 * One class serves two callbacks, picked by branch. Fields are untyped and cast in invoke, so
 * each constructor must pass matching types.
 */
internal class CrashInputCallbacks private constructor(
    private val branch: Int,
    private val action: Any,
    private val enabled: Boolean,
    private val target: Any,
    private val extra: Any,
) : (Any?) -> Any? {

    /**
     * Amount path: invoke expects a BigDecimal, and the State is read at call time, so each call
     * sees the current bet.
     */
    constructor(
        onAmountChange: () -> Unit,
        enabled: Boolean,
        viewModel: CrashViewModel,
        uiState: State<CrashUiState>,
    ) : this(0, onAmountChange, enabled, viewModel, uiState)

    /**
     * Login path: the argument passed to invoke is ignored.
     */
    constructor(
        enabled: Boolean,
        loginViewModel: LoginViewModel,
        context: Context,
        onLoginClick: () -> Unit,
    ) : this(1, onLoginClick, enabled, loginViewModel, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (branch) {
            0 -> {
                val newBet = value as BigDecimal
                val uiState = extra as State<CrashUiState>
                val viewModel = target as CrashViewModel
                // Read before the change hook runs, so the comparison below is against the amount
                // held before this edit.
                val prevBet = uiState.value.betAmount
                (action as () -> Unit).invoke()
                if (uiState.value.hasBet && enabled) {
                    // Update the placed bet only without a countdown or with more than one second left, and only if the amount changed
                    val countdownSeconds = uiState.value.bettingCountdownSeconds
                    // compareTo ignores scale, so 5.0 against 5.00 counts as unchanged; with a
                    // countdown of 1, nothing is sent even when the amount differs.
                    if ((countdownSeconds == null || countdownSeconds > 1) && newBet.compareTo(prevBet) != 0) {
                        viewModel.updateBet(newBet, prevBet)
                    }
                } else {
                    // Reached without a placed bet or when disabled, so only the stored amount
                    // changes.
                    viewModel.setBetAmount(newBet)
                }
                Unit
            }
            else -> {
                if (enabled) {
                    (target as LoginViewModel).login(
                        RecreateThenRunAction(
                            extra as Context,
                            action as () -> Unit,
                        )
                    )
                }
                Unit
            }
        }
    }
}
