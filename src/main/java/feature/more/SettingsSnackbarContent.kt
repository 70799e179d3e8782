/*
 * Renders a settings snackbar from the host's SnackbarData, with 12 dp rounded corners and card
 * colors taken from the given CasinoColors.
 */
package feature.more

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import theme.CasinoColors

/** Snackbar content for settings. */
@Composable
private fun SettingsSnackbarContent(
    data: SnackbarData,
    colors: CasinoColors,
) {
    // Passing snackbarData lets Snackbar draw the message, and any action, straight from the data.
    Snackbar(
        snackbarData = data,
        shape = RoundedCornerShape(12.dp),
        containerColor = colors.cardBackground,
        contentColor = colors.textPrimary,
    )
}
