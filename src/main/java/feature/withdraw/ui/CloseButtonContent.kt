/*
 * Renders a localized close label as bold text in the theme's accent colour, invoked like a
 * function from inside a row.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.CasinoColors
import com.soldedor.android.R

/**
 * Label of the address book dialog's close button.
 */
class CloseButtonContent(
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The colour comes from the injected palette, not from the Material theme.
        Text(stringResource(R.string.withdraw_close), color = colors.accent, fontWeight = FontWeight.Bold)
    }
}
