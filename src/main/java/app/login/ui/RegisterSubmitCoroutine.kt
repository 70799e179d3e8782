/*
 * Runs one registration attempt from the captured form state: it clears any earlier error, sets
 * isRegistering and calls register. On success it sets success, launches push token registration
 * in the push manager's own scope and then calls onSuccess; on failure it stores a readable error
 * message.
 */
package app.login.ui

import app.model.RegisterForm
import app.push.PushTokenRegistrationAction
import app.util.ExceptionUtils
import com.soldedor.android.feature.login.RegistrationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterSubmitCoroutine(
    private val viewModel: RegistrationViewModel,
    private val state: RegistrationUiState,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        // isVerifying is set and then cleared straight away, with no check in between.
        viewModel._uiState.update { it.copy(isVerifying = true, errorMessage = null) }
        viewModel._uiState.update { it.copy(isVerifying = false, isRegistering = true) }
        // The phone value is built by the view model from the state rather than taken from the
        // state directly.
        val form = RegisterForm(viewModel.buildPhoneForRequest(state), state.email, state.password, state.rememberMe)
        viewModel.register.invoke(form).fold(
            onSuccess = { viewModel._uiState.update { it.copy(isRegistering = false, success = true) }
                viewModel.pushTokenManager.scope.launch { PushTokenRegistrationAction(viewModel.pushTokenManager).invoke() }
                onSuccess()
            },
            onFailure = { e ->
                val msg = ExceptionUtils.toMessage(e, viewModel.moshi)
                viewModel._uiState.update { it.copy(isRegistering = false, errorMessage = msg) }
            }
        )
    }
}
