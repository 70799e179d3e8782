/*
 * Builds the login card's column of inputs by reading uiState on each recomposition and routing
 * edits and taps to the view model, which updates that state. smsLogin picks between a password
 * field and a code flow. The code flow first shows a request button and, once hasRequestedCode is
 * set, a code field with a resend row. A two-factor field, a device verification card, the
 * remember-me row and an error card are added according to flags. Eligibility flags such as
 * canSubmit, canResend and isEmailValid come from the caller and are not derived here.
 */
package app.login.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.nav.TabOrLoginAction
import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import crash.ui.CrashInputCallbacks
import theme.CasinoColors

// Card body of the login screen: credential fields, SMS code request, 2FA and status cards.
class LoginFormContent(
    val viewModel: LoginViewModel,
    val theme: CasinoColors,
    val smsLogin: Boolean,
    val isEmailValid: Boolean,
    val primaryColor: Color,
    val onPrimaryColor: Color,
    val twoFactorEnabled: Boolean,
    val errorColor: Color,
    val uiState: State<LoginUiState>,
    val textColor: Color,
    val canSubmit: Boolean,
    val onSubmit: () -> Unit,
    val canResend: Boolean,
    val timerColor: Color,
    val context: Context,
    val cardColor: Color,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Reading uiState.value inside this composable subscribes it to the state, so each change in
     * LoginUiState recomposes the whole column. The other constructor values stay fixed for this
     * instance and change only when the caller builds a new one.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // spacedBy(16.dp) puts the gap only between children that are emitted, so fields hidden by
        // the flags below leave no empty space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The email field appears in both password and code modes. emailError is a string
            // resource id turned into text here, and a null emailError means no error state.
            StyledTextField(
                value = uiState.value.email,
                onValueChange = viewModel::onEmailChanged,
                label = stringResource(R.string.login_email_label),
                icon = Icons.Default.Email,
                isError = uiState.value.emailError != null,
                errorMessage = uiState.value.emailError?.let { stringResource(it) },
                trailingIcon = if (uiState.value.isEmailVerified) {
                    // The check icon follows isEmailVerified.
                    @Composable { LoginCheckIcon(textColor) }
                } else null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                colors = theme,
            )
            // smsLogin chooses the second input: false shows the password field, and true shows
            // the code request flow instead, so the two never appear together.
            if (!smsLogin) {
                // Pressing Done hands canSubmit, the view model and onSubmit to TabOrLoginAction,
                // so the decision to submit is made there, not in this field.
                StyledTextField(
                    value = uiState.value.password,
                    onValueChange = viewModel::onPasswordChanged,
                    label = stringResource(R.string.login_password_label),
                    icon = Icons.Default.Lock,
                    isError = uiState.value.passwordError != null,
                    errorMessage = uiState.value.passwordError?.let { stringResource(it) },
                    isPassword = true,
                    passwordVisible = uiState.value.isPasswordVisible,
                    onTogglePasswordVisibility = viewModel::togglePasswordVisibility,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = TabOrLoginAction(canSubmit, viewModel, onSubmit, 1)
                    ),
                    colors = theme,
                )
            } else {
                // While hasRequestedCode is true, the request button is replaced by the code entry
                // field and resend row.
                if (!uiState.value.hasRequestedCode) {
                    // The button needs a valid email and no request in flight. With isEmailValid
                    // false or isRequestingCode true, it is disabled and drawn in the primary
                    // colour at 30% alpha, which also blocks repeated taps while waiting.
                    Button(
                        onClick = viewModel::requestEmailCode,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        enabled = isEmailValid && !uiState.value.isRequestingCode,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = onPrimaryColor,
                            disabledContainerColor = primaryColor.copy(alpha = 0.3f),
                        )
                    ) {
                        // While a request runs, the label is swapped for a 20 dp spinner, and the
                        // 56 dp button height stays unchanged.
                        if (uiState.value.isRequestingCode) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                strokeWidth = 2.dp,
                                color = onPrimaryColor
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.login_get_code),
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                } else {
                    // NumberPassword gives a digit keyboard with masked input. Unlike the password
                    // field, this field passes no keyboardActions here.
                    StyledTextField(
                        value = uiState.value.loginCode,
                        onValueChange = viewModel::onLoginCodeChanged,
                        label = stringResource(R.string.login_sms_code_label),
                        icon = Icons.Default.Lock,
                        isError = uiState.value.loginCodeError != null,
                        errorMessage = uiState.value.loginCodeError?.let { stringResource(it) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        colors = theme,
                    )
                    // SpaceBetween puts the sent notice at the left and the resend button at the
                    // right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // isCodeSent is checked separately from hasRequestedCode, so the code
                        // field can be shown before the sent notice appears.
                        if (uiState.value.isCodeSent) {
                            Text(
                                text = stringResource(R.string.login_code_sent),
                                color = textColor,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            // When no code has been sent, a 1 dp spacer takes the notice's place
                            // so SpaceBetween still has a left child and the resend button stays
                            // at the right edge.
                            Spacer(modifier = Modifier.width(1.dp))
                        }
                        // Resend calls the same requestEmailCode as the first request. Only
                        // canResend, passed in from outside, decides whether it is tappable.
                        TextButton(
                            onClick = viewModel::requestEmailCode,
                            enabled = canResend,
                            content = { ResendCodeButtonContent(
                                primaryColor, canResend, timerColor, uiState,
                            ) },
                        )
                    }
                }
            }
            // twoFactorEnabled adds a code field below whichever first input is shown, in both
            // password and code modes.
            if (twoFactorEnabled) {
                // On Done, a new CrashInputCallbacks is built from canSubmit, the view model, the
                // context and onSubmit, then called with the keyboard action scope. This is the
                // only place in the form that uses the context.
                StyledTextField(
                    value = uiState.value.twoFactorCode,
                    onValueChange = viewModel::onTwoFactorCodeChanged,
                    label = stringResource(R.string.login_2fa_label),
                    icon = Icons.Default.Lock,
                    isError = uiState.value.twoFactorError != null,
                    errorMessage = uiState.value.twoFactorError?.let { stringResource(it) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { CrashInputCallbacks(
                            enabled = canSubmit,
                            loginViewModel = viewModel,
                            context = context,
                            onLoginClick = onSubmit,
                        )(this) }
                    ),
                    colors = theme,
                )
            }
            // isDeviceVerificationRequired shows a card tinted with the primary colour at 10%
            // alpha. Its body, LoginCardContent, receives the state, view model, theme, submit
            // inputs and colours.
            if (uiState.value.isDeviceVerificationRequired) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = primaryColor.copy(alpha = 0.1f)),
                    content = { LoginCardContent(
                        uiState, viewModel,
                        theme,
                        canSubmit,
                        smsLogin,
                        onSubmit,
                        primaryColor,
                        cardColor
                    ) },
                )
            }
            // Remember-me is always shown, and its checked value comes from uiState, so the toggle
            // moves only after the view model updates rememberMe.
            RememberMeRow(
                checked = uiState.value.rememberMe,
                onToggle = viewModel::toggleRememberMe,
                label = stringResource(R.string.login_remember_me),
                colors = theme,
            )
            // The error card appears for any non-null errorMessage except the exact text
            // ERROR_DEVICE_VERIFICATION_REQUIRED. That case is covered by the card driven by
            // isDeviceVerificationRequired above.
            if (uiState.value.errorMessage != null &&
                uiState.value.errorMessage != "ERROR_DEVICE_VERIFICATION_REQUIRED") {
                // The card is tinted with errorColor at 15% alpha, and LoginErrorText draws the
                // message from the same uiState.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = errorColor.copy(alpha = 0.15f)),
                    content = { LoginErrorText(uiState, errorColor) },
                )
            }
        }
    }
}
