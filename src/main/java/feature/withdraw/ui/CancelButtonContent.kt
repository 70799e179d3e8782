/*
 * Fills a row-scoped button with either a small progress spinner or the localized cancel label,
 * depending on the loading flag.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun RowScope.showCancelButtonContent(loading: Boolean, colors: CasinoColors) {
    // The label is swapped out rather than shown beside the spinner, so exactly one child is
    // emitted.
    if (loading) {
        // A size of 16 dp and a 2 dp stroke keep the spinner close to text height.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            strokeWidth = 2.dp,
            color = colors.textOnCard,
        )
    } else {
        Text(stringResource(R.string.withdraw_cancel))
    }
}
