/*
 * Wraps nine small UI actions behind one no-argument function type, so a screen can pass a
 * callback without a separate class for each action. The constructor captures up to three values
 * and a kind. invoke casts those values to the types that kind expects, then runs the action, such
 * as copying a deposit address, stepping back in password reset, logging in or closing a sheet. If
 * the kind and the captured types don't match, a ClassCastException is thrown when the action is
 * invoked, not when it is built.
 */
package app.deposit

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import app.login.ui.ForgotPasswordStep
import app.login.ui.ForgotPasswordUiState
import app.login.ui.RecreateThenRunAction
import app.model.DepositAddress
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import com.soldedor.android.feature.login.LoginViewModel
import com.soldedor.android.feature.miner.MinerViewModel
import com.soldedor.android.feature.trading.TradingViewModel
import feature.more.DismissSheetAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

// Shared action holder: [kind] selects which action runs on the captured values. (Kinds 9 to 11
// and above were kotlin-reflect and OkHttp certificate-chain internals merged in; the app never
// built them.)
class DepositActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A kind that matches no branch does nothing and still returns Unit.
        when (kind) {
            0 -> {
                // Only the address string goes to the clipboard, not the asset or network, and
                // then the view model is told the copy happened.
                val depositAddress = second as DepositAddress
                (first as ClipboardManager).setText(AnnotatedString(depositAddress.address))
                (third as DepositViewModel).onAddressCopied()
            }
            1 -> {
                // The State's value is read when the action runs, so the back action follows the
                // latest step.
                val forgotPasswordUiState = (third as State<ForgotPasswordUiState>).value
                // At the code-entry step, back returns to the email step. From any other step the
                // fallback lambda in second runs instead.
                if (forgotPasswordUiState.step == ForgotPasswordStep.EnterCode) {
                    (first as ForgotPasswordViewModel).goBackToEmail()
                } else {
                    (second as () -> Any?).invoke()
                }
            }
            2 -> {
                (first as LoginViewModel).login(RecreateThenRunAction(second as Context, third as () -> Unit))
            }
            3 -> {
                // The flag is true only while the callback runs synchronously. It is reset as soon
                // as the call returns.
                val mutableState = third as MutableState<Boolean>
                mutableState.value = true
                (first as (BigDecimal) -> Any?).invoke(second as BigDecimal)
                mutableState.value = false
            }
            // The flag is cleared before the game stops, and the follow-up callback runs last.
            4 -> {
                (third as MutableState<Boolean>).value = false
                (first as MinerViewModel).stopGame()
                (second as () -> Any?).invoke()
            }
            // The sheet is dismissed inside a launched coroutine. invokeOnCompletion clears the
            // flag once that job ends, whether it finishes or is cancelled.
            5 -> {
                (first as CoroutineScope).launch { DismissSheetAction(second as SheetState)() }
                    .invokeOnCompletion { (third as MutableState<Boolean>).value = false }
            }
            6 -> {
                val text = second as String
                (first as ClipboardManager).setText(AnnotatedString(text))
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(third as Context, "Secret copied to clipboard", 0).show()
            }
            7 -> {
                val uriHandler = second as UriHandler
                val uri = third as String
                // Failures to open the link are ignored.
                runCatching { uriHandler.openUri(uri) }
            }
            8 -> {
                (first as TradingViewModel).setKlineInterval(second as String)
                (third as MutableState<Boolean>).value = false
            }
        }
        return Unit
    }
}
