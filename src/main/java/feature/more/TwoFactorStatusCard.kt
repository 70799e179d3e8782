/*
 * Builds the two-factor status card as a tinted icon tile beside a title and a subtitle, all
 * chosen by state.enabled. When it is enabled, the card uses green tints, a check icon and the
 * enabled title. Otherwise it uses gold accents, a shield icon and the disabled title. The
 * subtitle shows the activation time when it is known and a fixed protected message when it is
 * not. When two-factor is disabled, the subtitle shows a recommendation instead.
 */
package feature.more

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Shield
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
 * Status card showing whether 2FA is enabled or disabled.
 */
@Composable
internal fun ColumnScope.TwoFactorStatusCard(
    state: TwoFactorUiState,
    colors: CasinoColors,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tile background is the icon's accent color at 20% alpha. A 56 dp square around a 32
        // dp icon leaves a 12 dp tinted margin on each side.
        Box(
            modifier = Modifier.size(56.dp)
                .background(
                    if (state.enabled) colors.successGreen.copy(alpha = 0.2f)
                    else colors.goldAccent.copy(alpha = 0.2f),
                    RoundedCornerShape(16.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the icon as decorative, because the title text
            // already states the status.
            Icon(
                if (state.enabled) Icons.Default.CheckCircle else Icons.Default.Shield,
                null,
                Modifier.size(32.dp),
                tint = if (state.enabled) colors.successGreen else colors.goldAccent,
            )
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column all the width left after the 56 dp tile and the 16 dp
        // spacer, so long text wraps instead of overflowing the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(
                    if (state.enabled) R.string.two_factor_status_enabled
                    else R.string.two_factor_status_disabled,
                ),
                color = if (state.enabled) colors.successGreen else colors.textPrimary,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = if (state.enabled) {
                    // enabledAt is placed into the string in its toString form. When it is null,
                    // the fixed message is shown instead.
                    state.enabledAt?.let { "Activated: $it" } ?: "Your account is protected"
                } else {
                    stringResource(R.string.two_factor_recommendation)
                },
                color = colors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
