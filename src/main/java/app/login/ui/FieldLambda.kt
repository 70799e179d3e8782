/*
 * Captures the arguments for showStyledTextField as one object and passes them on when invoked as
 * a composable.
 */
package app.login.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class FieldLambda(
    private val text: String,
    private val onValueChange: Function1<String, Unit>,
    private val modifier: String,
    private val leadingIcon: ImageVector,
    private val colors: Boolean,
    private val label: String,
    private val isError: Boolean,
    private val isEnabled: Boolean,
    private val onTrailingIconClick: Function0<Unit>,
    private val content: @Composable () -> Unit,
    private val enabled: Boolean,
    private val singleLine: KeyboardOptions,
    private val visualTransformation: KeyboardActions,
    private val contentColor: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        // Most arguments go to parameters with other names: modifier to placeholder, leadingIcon
        // to icon, colors to isEnabled, isError to isPasswordField, isEnabled to isError,
        // onTrailingIconClick to leadingIcon, content to trailingContent, singleLine to
        // keyboardOptions, visualTransformation to keyboardActions and contentColor to colors. Go
        // by this mapping, not the field names, when changing a caller.
        showStyledTextField(
            text = text,
            onValueChange = onValueChange,
            placeholder = modifier,
            icon = leadingIcon,
            isEnabled = colors,
            label = label,
            isPasswordField = isError,
            isError = isEnabled,
            leadingIcon = onTrailingIconClick,
            trailingContent = content,
            enabled = enabled,
            keyboardOptions = singleLine,
            keyboardActions = visualTransformation,
            colors = contentColor,
        )
    }
}
