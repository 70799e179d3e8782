/*
 * Captures the arguments for showOutlinedTextField and passes them on when invoked as a
 * composable.
 */
package app.login.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class OutlinedFieldLambda(
    private val text: String,
    private val onValueChange: Function1<String, Unit>,
    private val modifier: String,
    private val leadingIcon: ImageVector,
    private val colors: Boolean,
    private val label: String,
    private val isError: Boolean,
    private val content: @Composable () -> Unit,
    private val enabled: Boolean,
    private val singleLine: KeyboardOptions,
    private val visualTransformation: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        // Names do not line up: modifier goes to placeholder, leadingIcon to icon, colors to
        // isEnabled, isError to isPasswordField, content to trailingContent, enabled to isError,
        // singleLine to leadingIcon and visualTransformation to trailingIcon.
        showOutlinedTextField(
            text = text,
            onValueChange = onValueChange,
            placeholder = modifier,
            icon = leadingIcon,
            isEnabled = colors,
            label = label,
            isPasswordField = isError,
            trailingContent = content,
            isError = enabled,
            leadingIcon = singleLine,
            trailingIcon = visualTransformation,
        )
    }
}
