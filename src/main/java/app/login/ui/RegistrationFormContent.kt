/*
 * Builds the registration form body as a composable lambda object for a ColumnScope slot. On each
 * composition it reads RegistrationUiState from the given State. It draws email, password and
 * confirm-password fields whose edits go straight to the matching RegistrationViewModel handlers.
 * Next it shows either a code field with a code-request button or a verified-email card, chosen by
 * isEmailVerified. A remember-me row and an optional error card come last. The code button and the
 * remember-me toggle use RegistrationActions objects built from the view model and a number.
 */
package app.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import com.soldedor.android.feature.login.RegistrationViewModel
import theme.CasinoColors

/**
 * isSubmitEnabled is decided by the caller and only gates the code-request button here; the text
 * fields stay editable whatever its value.
 */
internal class RegistrationFormContent(
    private val viewModel: RegistrationViewModel,
    private val colors: CasinoColors,
    private val isSubmitEnabled: Boolean,
    private val uiState: State<RegistrationUiState>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The State is read inside the composition, so any new RegistrationUiState value
            // recomposes the whole form from this snapshot.
            val state = this@RegistrationFormContent.uiState.value

            // The email error fields hold string resource ids that are resolved here, and null
            // means no error. Once the email is verified, the field turns read-only and shows a
            // check icon, so the verified address can no longer be edited in this form.
            StyledTextField(
                value = state.email,
                onValueChange = this@RegistrationFormContent.viewModel::onEmailChanged,
                label = stringResource(R.string.registration_email_label),
                icon = Icons.Default.Email,
                isError = state.emailError != null,
                errorMessage = state.emailError?.let { stringResource(it) },
                trailingIcon = if (state.isEmailVerified) {
                    @Composable { RegistrationCheckIcon(this@RegistrationFormContent.colors) }
                } else {
                    null
                },
                readOnly = state.isEmailVerified,
                keyboardOptions =
                    KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                colors = this@RegistrationFormContent.colors
            )

            // The two password fields only show the error ids already present in the state;
            // nothing in this form compares them.
            StyledTextField(
                value = state.password,
                onValueChange = this@RegistrationFormContent.viewModel::onPasswordChanged,
                label = stringResource(R.string.registration_password_label),
                icon = Icons.Default.Lock,
                isPassword = true,
                isError = state.passwordError != null,
                errorMessage = state.passwordError?.let { stringResource(it) },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                colors = this@RegistrationFormContent.colors
            )

            StyledTextField(
                value = state.confirmPassword,
                onValueChange = this@RegistrationFormContent.viewModel::onConfirmPasswordChanged,
                label = stringResource(R.string.registration_confirm_password_label),
                icon = Icons.Default.Lock,
                isPassword = true,
                isError = state.confirmPasswordError != null,
                errorMessage = state.confirmPasswordError?.let { stringResource(it) },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                colors = this@RegistrationFormContent.colors
            )

            // The code entry and its request button appear only until the email is verified, and
            // the green success card takes their place afterwards.
            if (!state.isEmailVerified) {
                // The field is marked as an error for either a code-specific error or any general
                // errorMessage, so a server-side error also highlights this field.
                StyledTextField(
                    value = state.emailCode,
                    onValueChange = this@RegistrationFormContent.viewModel::onEmailCodeChanged,
                    label = stringResource(R.string.registration_sms_code_label),
                    icon = Icons.Default.Lock,
                    isError = state.emailCodeError != null || state.errorMessage != null,
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                    errorMessage =
                        if (state.emailCodeError != null) {
                            // Known server error keys map to localized strings, and any other
                            // errorMessage is shown as received. For example, emailCodeError null
                            // with errorMessage "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION" shows the
                            // localized region message.
                            stringResource(state.emailCodeError as Int)
                        } else if (state.errorMessage == "ERROR_INVALID_OR_EXPIRED_CODE") {
                            stringResource(R.string.error_invalid_or_expired_code)
                        } else if (state.errorMessage == "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION") {
                            stringResource(R.string.error_gambling_not_available_in_region)
                        } else {
                            state.errorMessage
                        },
                    colors = this@RegistrationFormContent.colors
                )

                // All three conditions must hold. For example, with isSubmitEnabled true and no
                // request in flight, resendSeconds 30 keeps the button disabled until the state
                // reaches 0.
                val codeActionEnabled =
                    this@RegistrationFormContent.isSubmitEnabled && !state.isRequestingCode && state.resendSeconds == 0
                // The disabled colors halve the container alpha and switch to muted text, so a
                // blocked request button looks visibly inactive.
                androidx.compose.material3.Button(
                    onClick = RegistrationActions(this@RegistrationFormContent.viewModel, 1),
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = codeActionEnabled,
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        androidx.compose.material3.ButtonDefaults.buttonColors(
                            containerColor = this@RegistrationFormContent.colors.cardBackgroundLight,
                            contentColor = this@RegistrationFormContent.colors.goldAccent,
                            disabledContainerColor = this@RegistrationFormContent.colors.cardBackgroundLight.copy(alpha = 0.5f),
                            disabledContentColor = this@RegistrationFormContent.colors.textMuted
                        )
                ) { RegistrationSubmitLabel(this@RegistrationFormContent.colors, this@RegistrationFormContent.uiState) }
            } else {
                androidx.compose.material3.Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = this@RegistrationFormContent.colors.successGreen.copy(alpha = 0.15f)
                        )
                ) { VerifiedEmailRow(this@RegistrationFormContent.colors) }
            }

            // This row is shown in both the verified and unverified layouts. Toggling goes through
            // a RegistrationActions object built with 0, not through a direct view-model call.
            RememberMeRow(
                checked = state.rememberMe,
                onToggle = RegistrationActions(this@RegistrationFormContent.viewModel, 0),
                label = stringResource(R.string.registration_remember_me),
                colors = this@RegistrationFormContent.colors
            )

            // The invalid-or-expired-code key is left out here because the code field already maps
            // it to its own message. Every other errorMessage, the region error included, also
            // appears in this red card.
            if (state.errorMessage != null &&
                state.errorMessage != "ERROR_INVALID_OR_EXPIRED_CODE"
            ) {
                androidx.compose.material3.Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = this@RegistrationFormContent.colors.dangerRed.copy(alpha = 0.15f)
                        )
                ) { RegionErrorText(this@RegistrationFormContent.uiState, this@RegistrationFormContent.colors) }
            }
        }
    }
}
