/*
 * Supplies a button row's content that depends on setupState.isVerifying. While verifying, it
 * shows a spinner in verifyState.textOnCard. Otherwise it shows a check icon, a gap and the bold
 * verify label.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

internal class SetupButtonContent(private val setupState: TwoFactorUiState, private val verifyState: CasinoColors) {
    @Composable
    operator fun RowScope.invoke() {
        if (setupState.isVerifying) {
            // The 24dp spinner replaces the icon and the label together, so no text is shown
            // during verification.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = verifyState.textOnCard,
                strokeWidth = 2.dp,
            )
        } else {
            // A null content description marks the icon as decorative; the label beside it carries
            // the meaning.
            Icon(Icons.Default.CheckCircle, null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.two_factor_verify),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
