/*
 * Checks the email verification code: it sets a verifying flag and clears errors, asks the view
 * model to verify the captured email and code, then records whether the email counts as verified.
 */
package app.login.ui

import app.util.ExceptionUtils
import com.soldedor.android.feature.login.RegistrationViewModel
import kotlinx.coroutines.flow.update

class VerifyEmailCodeCoroutine(
    private val viewModel: RegistrationViewModel,
    private val state: RegistrationUiState,
) {
    suspend operator fun invoke() {
        // Clearing errorMessage here keeps a message from an earlier attempt from showing while
        // this one runs.
        viewModel._uiState.update { it.copy(isVerifyingEmailCode = true, errorMessage = null) }
        val result = viewModel.verifyOtp(state.email, state.emailCode, "email_verify")
        // Both outcomes reset isVerifyingEmailCode. A failure also marks the email unverified.
        result.fold(
            onSuccess = { viewModel._uiState.update { it.copy(isEmailVerified = true, isVerifyingEmailCode = false) } },
            onFailure = { e ->
                val msg = ExceptionUtils.toMessage(e, viewModel.moshi)
                viewModel._uiState.update { it.copy(isEmailVerified = false, isVerifyingEmailCode = false, errorMessage = msg) }
            }
        )
    }
}
