/*
 * Fills the header's refresh slot with a spinner while loading and with a refresh icon otherwise.
 */
package app.balance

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

/**
 * loading is fixed when the object is built, so switching between the spinner and the icon needs a
 * new instance.
 */
class HeaderRefreshOrProgress(private val loading: Boolean, private val colors: CasinoColors) {
    @Composable
    operator fun invoke() {
        if (loading) {
            // The 20 dp size and 2 dp stroke apply only to the spinner; the icon keeps its default
            // size.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.goldAccent, strokeWidth = 2.dp)
        } else {
            Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.balance_refresh), tint = colors.textPrimary)
        }
    }
}
