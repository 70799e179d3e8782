/*
 * Shows the localized refresh text; the RowScope receiver limits it to row content such as a
 * button body.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

@Composable
internal fun RowScope.RefreshButtonLabel() {
    Text(stringResource(R.string.withdraw_refresh))
}
