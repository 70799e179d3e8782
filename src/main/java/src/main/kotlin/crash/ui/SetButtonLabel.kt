/*
 * Renders the localized set action text in the theme's gold accent color as row content, adding no
 * layout or modifiers of its own.
 */
package crash.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class SetButtonLabel(
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        Text(
            text = stringResource(R.string.core_action_set),
            color = colors.goldAccent
        )
    }
}
