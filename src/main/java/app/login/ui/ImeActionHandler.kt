/*
 * Wraps a callback as a keyboard-action function that calls it only if enabled was true at
 * construction.
 */
package app.login.ui

import androidx.compose.foundation.text.KeyboardActionScope

internal class ImeActionHandler(
    private val enabled: Boolean,
    private val action: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (enabled) {
            action()
        }
    }
}
