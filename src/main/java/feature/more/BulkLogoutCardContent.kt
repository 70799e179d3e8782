/*
 * Renders a security card that offers to sign out other sessions: an icon tile, a title and
 * message, and a full-width danger-coloured button. The constructor fixes the disabled flag, the
 * palette and the callback. The content is drawn by a ColumnScope extension invoke, so a caller
 * needs both this object and a ColumnScope receiver in scope. The button passes taps straight to
 * onLogout and hands the same disabled flag and colours to BulkLogoutButtonContent for its inner
 * content.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The disabled flag both turns the button off and goes to the button content, so the two always
 * agree; a disabled Material3 Button does not fire onClick, so onLogout is not reached then.
 */
class BulkLogoutCardContent(
    private val disabled: Boolean,
    private val colors: CasinoColors,
    private val onLogout: () -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The vertical order is header row, then a 16 dp gap, then the button, all inside 16 dp
        // padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 44 dp tile with danger red at 20% alpha sits behind the 24 dp icon in
                // full-strength red, so the icon stands out on its own tint.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(colors.dangerRed.copy(alpha = 0.2f), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription makes screen readers skip the icon, leaving the
                    // title text to carry the meaning.
                    Icon(
                        imageVector = Icons.Default.Devices,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colors.dangerRed,
                    )
                }
                Spacer(Modifier.width(14.dp))
                // weight(1f) gives the text column all width left after the 44 dp tile and the 14
                // dp spacer, so long text wraps instead of overflowing the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.security_logout_others_title),
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.security_logout_others_message),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // Only the enabled colours are set here, so in the disabled state Material3 uses its
            // default disabled colours.
            Button(
                onClick = onLogout,
                modifier = Modifier.fillMaxWidth(),
           enabled = !disabled,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.dangerRed,
                    contentColor = colors.textOnCard,
                ),
            ) {
                // This receives the same disabled flag that sets enabled above.
                BulkLogoutButtonContent(disabled, colors)
            }
        }
    }
}
