/*
 * Shows either a small progress spinner or a refresh icon, depending on the loading flag, using
 * the theme's accent and icon colours.
 */
package app.history.ui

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
private fun RefreshButton(loading: Boolean, style: CasinoColors) {
    // The spinner replaces the icon rather than overlaying it, so the refresh icon and its
    // description are absent until loading is false.
    if (loading) {
        // The 20 dp size and 2 dp stroke keep the spinner close to icon size.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = style.goldAccent,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            Icons.Default.Refresh,
            contentDescription = stringResource(R.string.history_refresh),
            tint = style.iconTint
        )
    }
}
