/*
 * Lays out the email step of the password-reset flow: an email field above a full-width send-code
 * button. All values and callbacks arrive through the constructor, so an instance only renders a
 * snapshot. It reports edits through onEmailChange and send requests through onSendCode.
 * canSendCode gates both the keyboard Done action and the button, and ButtonLabelContent turns the
 * label into a spinner while isRequestingCode is true.
 */
package app.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

internal class EmailStepContent(
    private val email: String,
    private val emailError: Int?,
    private val canSendCode: Boolean,
    private val isRequestingCode: Boolean,
    private val onEmailChange: (String) -> Unit,
    private val onSendCode: () -> Unit,
    private val colors: CasinoColors,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // emailError is a string resource id. A non-null id both marks the field as in error
            // and is resolved into its supporting text. Null leaves the field plain, with no
            // supporting text.
            ForgotPasswordTextField(
                value = email,
                onValueChange = onEmailChange,
                label = stringResource(id = R.string.login_email_label),
                leadingIcon = Icons.Default.Email,
                isError = emailError != null,
                supportingText = emailError?.let { stringResource(id = it) },
                colors = colors,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            if (canSendCode) {
                                // Pressing Done on the keyboard sends the code only when the
                                // button would be enabled, so the keyboard path keeps the same
                                // canSendCode gate as the button.
                                onSendCode()
                            }
                        },
                    ),
            )

            // While disabled, the button keeps the gold container at 30% alpha. The content lambda
            // builds a new ButtonLabelContent on each recomposition and invokes it with this
            // button's RowScope, so the label always reflects the current isRequestingCode.
            Button(
                onClick = onSendCode,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                enabled = canSendCode,
                shape = RoundedCornerShape(16.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = colors.goldAccent,
                        contentColor = colors.cardBackground,
                        disabledContainerColor = colors.goldAccent.copy(alpha = 0.3f),
                    ),
                content = { ButtonLabelContent(isRequestingCode = isRequestingCode, colors = colors)(this) },
            )
        }
    }
}
