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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.flows.PinCodeStore
import app.ui.scaffold.ScreenScaffold
import com.soldedor.android.R

/**
 * Экран настройки PIN-кода.
 *
 * @param onBack Коллбэк, вызываемый при нажатии кнопки "назад".
 * @param onComplete Коллбэк, вызываемый после успешной установки PIN-кода.
 * @param pinCodeStore Хранилище PIN-кода для сохранения введённого пароля.
 */
@Composable
fun PinCodeSetupScreen(
    onBack: () -> Unit,
    onComplete: () -> Unit,
    pinCodeStore: PinCodeStore,
) {
    // Локальное состояние экрана, включающее введённый PIN-код, шаг и ошибку.
    val stateHolder = remember {
        // Held with remember, so entered digits are lost when the activity is recreated.
        mutableStateOf(
            PinCodeSetupState(
                "",
                "",
                PinCodeSetupStep.ENTER,
                null,
                false,
            ),
        )
    }
    // The handlers below write stateHolder; reading through state recomposes this screen.
    val state by stateHolder
    // Корутин-скоуп для запуска асинхронных операций внутри корутины.
    val scope = rememberCoroutineScope()

    // Строка с описанием ошибки несоответствия PIN-кодов.
    val mismatchError = stringResource(R.string.pin_code_setup_mismatch)

    ScreenScaffold(
        title = stringResource(R.string.pin_code_setup_title),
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
            val instructionRes =
                when (state.step) {
                    PinCodeSetupStep.ENTER -> R.string.pin_code_setup_enter_instruction
                    PinCodeSetupStep.CONFIRM -> R.string.pin_code_setup_confirm_instruction
                }

            Text(
                text = stringResource(id = instructionRes),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 32.dp),
            )

            Row(
                modifier = Modifier.padding(bottom = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Exactly four dots are drawn. A code longer than four characters would still show
                // only four filled dots.
                repeat(4) { index ->
                    val currentCode = when (state.step) {
                        // Each step shows its own field, so the dots switch to confirmPinCode's
                        // progress when the step becomes CONFIRM.
                        PinCodeSetupStep.ENTER -> state.pinCode
                        PinCodeSetupStep.CONFIRM -> state.confirmPinCode
                    }
                    // For example, with two digits entered, dots 0 and 1 are filled and dots 2 and
                    // 3 stay empty.
                    val isFilled = index < currentCode.length

                    PinCodeDot(filled = isFilled)
                }
            }

            // state is a delegated property, so this null check cannot smart-cast; the `!!` below
            // reads the same value.
            if (state.error != null) {
                Text(
                    text = state.error!!,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }

            // mismatchError is resolved during composition because stringResource cannot be called
            // inside the click lambda. Each handler writes a whole new state that replaces the
            // old one, and saving runs in the screen's scope.
            PinCodeKeyboard(
                onDigitClick = PinSetupDigitHandler(
                    scope = scope,
                    mismatchMessage = mismatchError,
                    state = stateHolder,
                    pinCodeStore = pinCodeStore,
                    onComplete = onComplete,
                ),
                // Kind 2 of StateResetAction is the setup screen's backspace.
                onDeleteClick = remember { StateResetAction(stateHolder as MutableState<Any?>, 2) },
            )
        }
    }
}
