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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Info card for two-factor setup. An icon tile sits on the left, with a heading and instruction
 * text taking the rest of the row.
 */
private class TwoFactorSetupSection(
    private val colors: CasinoColors,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The 44dp tile sits behind the emoji. Its gold tint at 15% alpha is clipped to 12dp
            // rounded corners.
            Box(
                modifier =
                    Modifier
                        .size(44.dp)
                        .background(
                            colors.goldAccent.copy(alpha = 0.15f),
                            RoundedCornerShape(12.dp),
                        ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "ℹ️",
                    fontSize = 20.sp,
                )
            }
            Spacer(modifier = Modifier.width(14.dp))
            // weight(1f) comes from the enclosing Row. It gives the text all the width left after
            // the 44dp tile and 14dp gap, so long instructions wrap instead of overflowing.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "How to set up",
                    color = colors.textPrimary,
                    style =
                        MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.two_factor_setup_instruction),
                    color = colors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
