/*
 * Builds a column of five settings rows: language, theme, currency, PIN code and notifications.
 * Each row reads its shown value from the shared settings and PIN State objects, so the column
 * recomposes when they change. Tapping any of the first four rows only writes a DialogType into
 * the shared dialogState and opens nothing itself. The notifications row instead runs an
 * OpenSettingsAction built from the context.
 */
package feature.more

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DarkMode
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.LightMode
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import forceupdate.ui.OpenSettingsAction
import theme.CasinoColors

internal class SettingsListContent(
    private val colors: CasinoColors,
    private val settingsState: State<SettingsUiState>,
    private val dialogState: MutableState<DialogType?>,
    private val pinEnabledState: State<Boolean>,
    private val context: Context,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(verticalArrangement = Arrangement.Top) {
            // The click lambda is wrapped in remember, so the same instance survives
            // recomposition; it sets dialogState to LANGUAGE, and getLanguageName turns the stored
            // language into the shown text.
            showSettingsItem(
                icon = Icons.Rounded.Language,
                iconTint = colors.iconTint,
                title = stringResource(R.string.settings_language),
                value = getLanguageName(settingsState.value.language),
                onClick = remember { { dialogState.value = DialogType.LANGUAGE } },
                showChevron = true,
            )
            // Used as an expression, this when must cover every AppTheme value, so adding a theme
            // value stops compilation until an icon is picked for it.
            val themeIcon =
                when (settingsState.value.theme) {
                    AppTheme.LIGHT -> Icons.Rounded.LightMode
                    AppTheme.DARK -> Icons.Rounded.DarkMode
                    AppTheme.SYSTEM -> Icons.Rounded.PhoneAndroid
                }
            showSettingsItem(
                icon = themeIcon,
                iconTint = colors.goldAccent,
                title = stringResource(R.string.settings_theme),
                value = getThemeName(settingsState.value.theme),
                onClick = remember { { dialogState.value = DialogType.THEME } },
                showChevron = true,
            )
            // The currency value is shown exactly as stored in the settings state, with no name
            // lookup as language and theme get.
            showSettingsItem(
                icon = Icons.Rounded.Payments,
                iconTint = colors.successGreen,
                title = stringResource(R.string.settings_currency),
                value = settingsState.value.currency,
                onClick = remember { { dialogState.value = DialogType.CURRENCY } },
                showChevron = true,
            )
            // Reading pinEnabledState.value here makes the row recompose when the PIN flag flips,
            // swapping between the enabled and disabled labels.
            showSettingsItem(
                icon = Icons.Rounded.Lock,
                iconTint = Color(0xFF9C27B0),
                title = stringResource(R.string.settings_pin_code_title),
                value =
                    if (pinEnabledState.value) {
                        stringResource(R.string.settings_pin_code_enabled)
                    } else {
                        stringResource(R.string.settings_pin_code_disabled)
                    },
                onClick = remember { { dialogState.value = DialogType.PIN_CODE } },
                showChevron = true,
            )
            // This row shows an empty value and no chevron, and its handler never touches
            // dialogState; a new OpenSettingsAction is built on each recomposition rather than
            // remembered.
            showSettingsItem(
                icon = Icons.Rounded.Notifications,
                iconTint = Color(0xFF5C8BC5),
                title = stringResource(R.string.settings_notifications),
                value = "",
                onClick = OpenSettingsAction(context),
                showChevron = false,
            )
        }
    }
}
