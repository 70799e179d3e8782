/*
 * Fills one slot with either a progress spinner or a refresh icon, depending on loading, so the
 * same place signals work in progress and, when idle, the refresh action.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun RefreshAction(
    loading: Boolean,
    theme: CasinoColors
) {
    // At 20dp with a 2dp stroke the spinner stays close to the 24dp default icon size, so swapping
    // between the two barely changes the slot.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = theme.goldAccent,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(R.string.wallet_refresh),
            tint = theme.iconTint
        )
    }
}
