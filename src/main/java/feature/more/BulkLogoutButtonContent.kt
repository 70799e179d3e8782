/*
 * Renders the inside of a row-scoped button that logs out other sessions, switching between a
 * progress spinner and a text label.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.BulkLogoutButtonContent(isLoading: Boolean, colors: CasinoColors) {
        // While loading, a small 20 dp spinner replaces the label so the button shows progress
        // rather than text, and it takes the card text colour from colors.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colors.textOnCard,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.security_logout_others_button),
                fontWeight = FontWeight.SemiBold
            )
        }
    }
