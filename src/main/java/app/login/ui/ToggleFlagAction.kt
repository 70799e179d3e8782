/*
 * Writes a Compose state according to a numeric kind: some kinds flip or set a Boolean, others
 * pick a SettingsCategory, and unlisted kinds write false.
 */
package app.login.ui

import androidx.compose.runtime.MutableState
import feature.more.SettingsCategory

internal class ToggleFlagAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Boolean and SettingsCategory states share this class; each kind writes its own type.
        @Suppress("UNCHECKED_CAST") val state = state as MutableState<Any>
        when (kind) {
            // The state must already hold a Boolean here, or the cast throws.
            0, 1, 6 -> state.value = !(state.value as Boolean)
            2, 8, 9, 10, 11, 18, 27 -> state.value = true
            20 -> state.value = SettingsCategory.Language
            21 -> state.value = SettingsCategory.Theme
            22 -> state.value = SettingsCategory.Currency
            23 -> state.value = SettingsCategory.PinCode
            19, 24, 25, 26 -> state.value = SettingsCategory.None
            else -> state.value = false
        }
    }
}
