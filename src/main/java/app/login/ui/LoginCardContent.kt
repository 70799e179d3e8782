package app.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import theme.CasinoColors

/**
 * Renders the device verification content: title, optional message and the code field.
 */
@Composable
internal fun LoginCardContent(
    state: State<LoginUiState>,
    viewModel: LoginViewModel,
    colors: CasinoColors,
    fieldsEnabled: Boolean,
    isResendEnabled: Boolean,
    onSubmit: () -> Unit,
    titleColor: Color,
    messageColor: Color,
) {
    Column(
        modifier =
            Modifier
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.device_verification_title),
            color = titleColor,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )

        // The email line and its 8dp spacer appear only when a masked email is known; without one
        // the title sits 12dp above the code field.
        val maskedEmail = state.value.deviceVerificationMaskedEmail
        if (maskedEmail != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.device_verification_message, maskedEmail),
                color = messageColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Edits go to the view model and the field shows the code held in state, so a change
        // appears only once state reflects it. The error flag and message come from the same
        // nullable resource id, so they show and clear together. NumberPassword gives a digit
        // keypad with masked input, and Done submits while the fields are enabled.
        StyledTextField(
            value = state.value.deviceVerificationCode,
            onValueChange = viewModel::onDeviceVerificationCodeChanged,
            label = stringResource(R.string.device_verification_code_label),
            icon = Icons.Default.Lock,
            isError = state.value.deviceVerificationError != null,
            errorMessage = state.value.deviceVerificationError?.let { stringResource(it) },
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = {
                        if (fieldsEnabled) onSubmit()
                    },
                ),
            colors = colors,
        )
    }
}
