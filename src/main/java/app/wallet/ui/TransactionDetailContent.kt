/*
 * Lays out a transaction's details as labelled rows spaced 8dp apart: type, signed amount with
 * asset name, coloured status, local date and time, and the id when present. Type label, sign,
 * status text and colour come from the caller; only the amount, asset, timestamp and id are read
 * from the transaction.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Transaction
import games.ui.NotificationHelper
import com.soldedor.android.R
import java.time.ZoneId

@Composable
private fun TransactionDetailContent(
    transaction: Transaction,
    typeLabel: String,
    sign: String,
    statusColor: Color,
    status: String
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        WalletDetailRow(stringResource(R.string.wallet_detail_type), typeLabel)
        // stripTrailingZeros drops padding and toPlainString avoids exponent form, so 1.5000 with
        // sign "+" prints "+1.5" and 1000 stays "1000" rather than "1E+3".
        WalletDetailRow(
            stringResource(R.string.wallet_detail_amount),
            "$sign${transaction.amount.stripTrailingZeros().toPlainString()} ${transaction.asset.name}"
        )
        WalletDetailRow(
            stringResource(R.string.wallet_detail_status),
            status,
            statusColor
        )
        // The timestamp is formatted in the device's current zone, so the same transaction can
        // show a different time on another device.
        WalletDetailRow(
            stringResource(R.string.wallet_detail_date),
            NotificationHelper.dateTimeFormatter().withZone(ZoneId.systemDefault()).format(transaction.timestamp)
        )
        // The tx row is left out when the transaction has no txId.
        transaction.txId?.let {
            WalletDetailRow(stringResource(R.string.wallet_detail_tx), it)
        }
    }
}
