/*
 * Renders the localized close-action string in the palette's muted text color; the RowScope
 * receiver means it can only be called inside a row-scoped content block.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.CloseButtonLabel(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.action_close),
        color = colors.textMuted
    )
}
