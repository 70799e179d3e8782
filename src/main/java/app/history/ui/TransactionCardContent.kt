/*
 * Draws one transaction card body into the caller's Column. The first row holds an icon circle,
 * the subtitle and localized type label above the local date and time, and the signed amount with
 * a colored status dot. A shaded row with a shortened transaction id follows when the transaction
 * has one. All colors, texts and the icon are computed by the caller and passed in, so this class
 * only lays them out. The transaction itself supplies the type, timestamp, amount, asset name and
 * id.
 */
package app.history.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Transaction
import app.model.TransactionType
import games.ui.NotificationHelper
import theme.CasinoColors
import com.soldedor.android.R
import java.time.ZoneId

class TransactionCardContent(
    private val color: Color,
    private val amountColor: Color,
    private val statusColor: Color,
    private val colors: CasinoColors,
    private val transaction: Transaction,
    private val iconRes: Int?,
    private val title: String,
    private val subtitle: String,
    private val amountPrefix: String,
    private val statusText: String
) {
    /**
     * Declared as a ColumnScope extension so the main row and the optional id row become
     * consecutive children of the caller's Column and stack vertically, so it must be called
     * inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
                    // Main content
        Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon / Symbol
        Box(
            modifier = Modifier.size(48.dp).background(
                color = color.copy(alpha = 0.2f),
                shape = androidx.compose.foundation.shape.CircleShape
            ),
            contentAlignment = Alignment.Center
        ) {
            // With no icon resource the circle shows the title text at 22sp instead, so the title
            // doubles as the symbol.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = transaction.asset.name,
                    modifier = Modifier.size(28.dp)
                )
            } else {
                Text(text = title, fontSize = 22.sp)
            }
        }

        Spacer(modifier = Modifier.width(14.dp))

        // Details
        Column(modifier = Modifier.weight(1f)) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = subtitle, fontSize = 14.sp)

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = when (transaction.type) {
                        TransactionType.DEPOSIT -> stringResource(R.string.transaction_deposit)
                        TransactionType.WITHDRAW -> stringResource(R.string.transaction_withdraw)
                        TransactionType.TRANSFER -> stringResource(R.string.transaction_transfer)
                        TransactionType.BET -> stringResource(R.string.transaction_bet)
                        TransactionType.WIN -> stringResource(R.string.transaction_win)
                        TransactionType.BONUS -> stringResource(R.string.transaction_bonus)
                    },
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // The shared formatter is given the device's default zone so the timestamp is rendered
            // in local time.
            Text(
                text = NotificationHelper.dateTimeFormatter()
                    .withZone(ZoneId.systemDefault())
                    .format(transaction.timestamp),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Amount + Status
        Column(horizontalAlignment = Alignment.End) {
            // stripTrailingZeros drops trailing fractional zeros and toPlainString avoids exponent
            // notation. An amount of 1.500 with prefix + and asset ABC shows as +1.5 ABC, and 100
            // stays 100 rather than 1E+2.
            Text(
                text = "${amountPrefix}${transaction.amount.stripTrailingZeros().toPlainString()} ${transaction.asset.name}",
                color = amountColor,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The 8dp dot and the label share statusColor so the status reads as one colored
            // marker.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(statusColor, shape = androidx.compose.foundation.shape.CircleShape)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = statusText,
                    color = statusColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
                    // Tx ID row, shown when the transaction has one
                    val txId = transaction.txId
                    // Copied into a local val so the null check smart-casts it for the text below.
                    if (txId != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.cardBackgroundLight.copy(alpha = 0.4f))
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Shows the first 12 and last 6 characters around an ellipsis, so a 40-character id
            // appears as 12 characters, then ..., then 6 characters. Ids of 18 characters or fewer
            // overlap, so some characters appear twice.
            Text(
                text = stringResource(R.string.transaction_tx_id, "${txId.take(12)}...${txId.takeLast(6)}"),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
}
