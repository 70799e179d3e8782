/*
 * Renders the close label in the theme's muted text color; the RowScope receiver on invoke lets an
 * instance fill a Button's content slot.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

// Label of the close button.
internal class ButtonContentLambda(
    private val theme: CasinoColors,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.action_close), color = theme.textMuted)
    }
}
