/*
 * Lays out a titled payout table: a header row, a solid divider, then one row for each target
 * value in payouts. Each row shows the target and two multipliers that are computed from it while
 * drawing. The three columns split the width equally through weight and align to start, center and
 * end. Thinner, half-transparent dividers go only between rows, and nothing is remembered, so
 * every recomposition recomputes all multipliers.
 */
package app.dice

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import theme.CasinoColors

@Composable
fun ColumnScope.PayoutsTable(
    colors: CasinoColors,
    payouts: List<BigDecimal>
) {
    // A nested Column with its own 16dp padding holds the whole table inside the caller's column.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.dice_payouts_table),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.dice_payouts_target),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(R.string.dice_payouts_over),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(R.string.dice_payouts_under),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        // A 1dp full-width bar in borderColor separates the header from the rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colors.borderColor)
        )
        Spacer(modifier = Modifier.height(8.dp))

        payouts.forEachIndexed { index, payout ->
            // Each multiplier is 99 divided by the width of the winning range; an empty range pays zero.
            val underTarget = BigDecimal("100").subtract(payout)
            // The center column divides by 100 minus the target, so a target of 100 or above
            // leaves no width and shows 0x. For 25: 99 / 75 = 1.3200.
            val underMultiplier = if (underTarget.compareTo(BigDecimal.ZERO) > 0) {
                // Scale 4 with HALF_UP keeps the quotient finite, because a non-terminating
                // division with no scale would throw ArithmeticException. For example, 99 / 7
                // gives 14.1429.
                BigDecimal("99").divide(underTarget, 4, RoundingMode.HALF_UP)
            } else {
                BigDecimal.ZERO
            }
            // The end column divides by the target itself, so a target of zero or below shows 0x.
            // For 25: 99 / 25 = 3.9600.
            val overMultiplier = if (payout.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal("99").divide(payout, 4, RoundingMode.HALF_UP)
            } else {
                BigDecimal.ZERO
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // stripTrailingZeros with toPlainString prints 25.00 as 25, and 100 as 100 rather
                // than 1E+2.
                Text(
                    text = payout.stripTrailingZeros().toPlainString(),
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
                // The quotient is rounded again to two places before trailing zeros are dropped:
                // 1.3200 becomes 1.32, 14.1429 becomes 14.14, and zero prints as 0x.
                Text(
                    text = "${underMultiplier.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}x",
                    modifier = Modifier.weight(1f),
                    color = colors.goldAccent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
                Text(
                    text = "${overMultiplier.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()}x",
                    modifier = Modifier.weight(1f),
                    color = colors.goldAccent,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
            }

            // Dividers appear only between rows: none after the last row and none for a single
            // entry, and an empty list draws just the header.
            if (index < payouts.size - 1) {
                Spacer(modifier = Modifier.height(4.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(colors.borderColor.copy(alpha = 0.5f))
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
