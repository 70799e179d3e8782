/*
 * Shared row-scoped content lambda that shows the localized retry label in semi-bold, for any slot
 * that takes RowScope content.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

internal val RetryTextLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_retry), fontWeight = FontWeight.SemiBold)
}
