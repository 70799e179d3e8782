/*
 * Supplies the label for a security delete button: bold, danger-red text from a string resource.
 * It is written as a RowScope extension so it fits a row-scoped content slot.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

class SecurityDeleteButtonContent(
    private val colors: CasinoColors
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.security_delete),
            color = colors.dangerRed,
            fontWeight = FontWeight.Bold
        )
    }
}
