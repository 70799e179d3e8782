/*
 * Holds every argument of an AuthTextField call in constructor fields so the call can be made
 * later through invoke, which passes each value on unchanged under the same parameter name. The
 * object keeps no state of its own. Its values are fixed at construction, so a changed text value
 * or error flag needs a new instance.
 */
package app.login.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class AuthTextFieldContent(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val label: String,
    private val leadingIcon: ImageVector,
    private val isError: Boolean,
    private val supportingText: String,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val onImeAction: () -> Unit,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val colors: CasinoColors,
) {
    /**
     * Must be called inside a composition, because it emits a composable call.
     */
    @Composable
    operator fun invoke() {
        AuthTextField(
            value = value,
            onValueChange = onValueChange,
            label = label,
            leadingIcon = leadingIcon,
            isError = isError,
            supportingText = supportingText,
            enabled = enabled,
            readOnly = readOnly,
            onImeAction = onImeAction,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = colors,
        )
    }
}
