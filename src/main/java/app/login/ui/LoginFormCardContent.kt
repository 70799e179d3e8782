/*
 * Renders the code-and-new-password step of a password reset as one padded column: an info card, a
 * numeric code field, a resend button, new and confirm password fields and a submit button. The
 * class keeps no state of its own. Every value and error comes in through the constructor, and
 * every edit or tap goes back out through a callback. The caller must therefore build a fresh
 * instance with updated values for any change to appear.
 */
package app.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Error parameters that are Int? hold string resource ids, which are resolved with stringResource
 * during composition; null means the field shows no error.
 */
class LoginFormCardContent(
    private val style: CasinoColors,
    private val code: String,
    private val onCodeChange: (String) -> Unit,
    private val codeError: Int?,
    private val newPassword: String,
    private val onNewPasswordChange: (String) -> Unit,
    private val newPasswordErrorRes: Int?,
    private val newPasswordError: String?,
    private val passwordVisible: Boolean,
    private val onVisibilityToggle: () -> Unit,
    private val confirmPassword: String,
    private val onConfirmChange: (String) -> Unit,
    private val errorResId: Int?,
    private val confirmVisible: Boolean,
    private val onConfirmToggle: () -> Unit,
    private val canSubmit: Boolean,
    private val onSubmit: () -> Unit,
    private val infoText: String,
    private val onResendClick: () -> Unit,
    private val canResend: Boolean,
    private val isResending: Boolean,
    private val resendCountdown: Int,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Children sit 16 dp apart inside 20 dp of padding on every side.
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = style.panelBackground)
            ) {
                // The header is invoked with the card's own ColumnScope, so it lays out inside the
                // card rather than in the outer column.
                EnterCodeHeaderRow(style, infoText)(this)
            }
            // NumberPassword brings up a digit keyboard, and ImeAction.Next moves focus on to the
            // following field instead of finishing input.
            StyledTextField(
                value = code,
                onValueChange = onCodeChange,
                label = stringResource(R.string.forgot_password_code_label),
                icon = Icons.Default.Lock,
                isError = codeError != null,
                errorMessage = codeError?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next
                ),
                colors = style
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Taps are accepted only while canResend is true; that same flag, with isResending
                // and resendCountdown, is passed to ResendCodeContent to build the button's label.
                TextButton(onClick = onResendClick, enabled = canResend) {
                    with(ResendCodeContent(isResending, style, resendCountdown, canResend)) { invoke() }
                }
            }
            // Two error sources feed this field and either one marks it as an error; when both are
            // set the resource text wins, e.g. a resource id plus the string "too short" shows
            // only the resource's text.
            StyledTextField(
                value = newPassword,
                onValueChange = onNewPasswordChange,
                label = stringResource(R.string.forgot_password_new_password),
                icon = Icons.Default.Lock,
                isError = newPasswordErrorRes != null || newPasswordError != null,
                errorMessage = newPasswordErrorRes?.let { stringResource(it) } ?: newPasswordError,
                isPassword = true,
                passwordVisible = passwordVisible,
                onTogglePasswordVisibility = onVisibilityToggle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                colors = style
            )
            // This is the last field, so its IME action is Done; pressing it runs an
            // ImeActionHandler remembered with canSubmit and onSubmit as keys, so a new handler is
            // built whenever either changes and no stale flag is kept.
            StyledTextField(
                value = confirmPassword,
                onValueChange = onConfirmChange,
                label = stringResource(R.string.forgot_password_confirm_password),
                icon = Icons.Default.Lock,
                isError = errorResId != null,
                errorMessage = errorResId?.let { stringResource(it) },
                isPassword = true,
                passwordVisible = confirmVisible,
                onTogglePasswordVisibility = onConfirmToggle,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(canSubmit, onSubmit) { ImeActionHandler(canSubmit, onSubmit) }
                ),
                colors = style
            )
            // Enabled follows canSubmit alone; when disabled, the gold container fades to 30%
            // alpha, and cardBackground is the content color, the same color ResetButtonContent
            // gives its spinner.
            Button(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                enabled = canSubmit,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = style.goldAccent,
                    contentColor = style.cardBackground,
                    disabledContainerColor = style.goldAccent.copy(alpha = 0.3f)
                )
            ) {
                // isLoading is passed down so the button face switches between a spinner and the
                // reset label, and the button's RowScope is handed through.
                ResetButtonContent(isLoading, style)(this)
            }
        }
    }
}
