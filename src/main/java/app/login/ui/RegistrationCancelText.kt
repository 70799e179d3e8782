/*
 * Emits the localized registration-exit cancel label in the theme's muted text colour, for use as
 * the content of a button or similar row.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class RegistrationCancelText(
    private val colors: CasinoColors,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.registration_exit_dialog_cancel),
            color = colors.textMuted,
        )
    }
}
