/*
 * Shows a PIN change screen that moves through three steps: current PIN, new PIN, then
 * confirmation. One remembered PinCodeChangeState holder is shared by the display,
 * PinInputHandler.onDigit and StateResetAction. The display reads the step and the three PIN
 * strings to pick the instruction, fill four dots and show any error. Keyboard digits go to
 * onDigit, which gets the store, the error texts, the completion callback and the scope. The
 * delete key goes to the reset action.
 */
package app.pincode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flows.PinCodeStore
import app.ui.scaffold.ScreenScaffold
import com.soldedor.android.R

@Composable
fun PinCodeChangeScreen(
    onBack: () -> Unit,
    onComplete: () -> Unit,
    pinCodeStore: PinCodeStore,
) {
    // remember keeps this holder across recompositions. It starts with three empty strings, step
    // ENTER_CURRENT and no error.
    val state = remember {
        mutableStateOf(
            PinCodeChangeState(
                "",
                "",
                "",
                PinCodeChangeStep.ENTER_CURRENT,
                null,
            ),
        )
    }
    // The scope is tied to this composition, so work launched in it by onDigit is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The error texts are resolved here because stringResource is composable and can't be called
    // from the input lambda.
    val pinCodeMismatchErrorText = stringResource(R.string.pin_code_setup_mismatch)
    val incorrectPinCodeErrorText = stringResource(R.string.pin_code_change_incorrect)

    // Kind 0 of StateResetAction is the change screen's backspace.
    val resetPinCodeState = remember { StateResetAction(state as MutableState<Any?>, 0) }
    // The lambda is rebuilt on each recomposition and forwards each digit together with everything
    // onDigit needs to change the shared state.
    val handlePinCodeInput = { digit: String ->
        PinInputHandler.onDigit(
            digit,
            state,
            pinCodeStore,
            pinCodeMismatchErrorText,
            incorrectPinCodeErrorText,
            onComplete,
            coroutineScope,
        )
    }

    ScreenScaffold(
        title = stringResource(R.string.pin_code_change_title),
        onBack = onBack,
    ) { padding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 32.dp)
                    .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The instruction follows the current step. The setup screen's enter and confirm
            // strings are reused for the new PIN.
            Text(
                text =
                    when (state.value.step) {
                        PinCodeChangeStep.ENTER_CURRENT -> stringResource(R.string.pin_code_change_enter_current)
                        PinCodeChangeStep.ENTER_NEW -> stringResource(R.string.pin_code_setup_enter_instruction)
                        PinCodeChangeStep.CONFIRM_NEW -> stringResource(R.string.pin_code_setup_confirm_instruction)
                    },
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 32.dp),
            )
            Row(
                modifier = Modifier.padding(bottom = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The step and the PIN strings are read once so that all four dots use the same
                // values.
                val currentPhase = state.value.step
                val currentCurrentPinCode = state.value.currentPinCode
                val currentNewPinCode = state.value.newPinCode
                val currentConfirmPinCode = state.value.confirmPinCode
                // There are always four dots. A dot is filled when its index is below the length
                // of the PIN for the current step. For example, newPinCode "12" in ENTER_NEW fills
                // dots 0 and 1.
                repeat(4) { index ->
                    val isFilled =
                        when (currentPhase) {
                            PinCodeChangeStep.ENTER_CURRENT -> index < currentCurrentPinCode.length
                            PinCodeChangeStep.ENTER_NEW -> index < currentNewPinCode.length
                            PinCodeChangeStep.CONFIRM_NEW -> index < currentConfirmPinCode.length
                        }
                    PinCodeDot(filled = isFilled)
                }
            }

            // The error line is composed only while error is non-null.
            state.value.error?.let { err ->
                Text(
                    text = err,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }

            // Digits and delete both act on the same state holder, through different handlers.
            PinCodeKeyboard(
                onDigitClick = handlePinCodeInput,
                onDeleteClick = resetPinCodeState,
            )
        }
    }
}
