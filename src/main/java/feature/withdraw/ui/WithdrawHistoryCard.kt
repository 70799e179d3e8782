/*
 * Lays out one withdrawal history entry as a padded column. A header row shows the amount and
 * asset on the left and the status on the right. Below it come an optional created time, the
 * shortened address, an optional transaction hash and an optional failure reason. Only pending
 * requests also get a red cancel button. Each optional line appears only when its field is
 * non-null, and the button reports the item back through onAction.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.WithdrawRequestItem
import app.model.WithdrawStatus
import app.ui.actions.ActionLambda
import format.dateTimeFormatter
import kotlin.jvm.internal.Lambda
import theme.CasinoColors
import com.soldedor.android.R
import java.time.Instant
import java.time.ZoneId

/**
 * textColor is applied only to the status text, and disabled controls only the cancel button.
 */
class WithdrawHistoryCard(
    val withdrawal: WithdrawRequestItem,
    val colors: CasinoColors,
    val disabled: Boolean,
    val textColor: Color,
    val onAction: (WithdrawRequestItem) -> Unit
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An amount of 1.500 shows as 1.5; 100.00 strips to 1E+2, which toPlainString
                // prints as 100 rather than in exponent form.
                Text(
                    text = "${withdrawal.amount.stripTrailingZeros().toPlainString()} ${withdrawal.asset.name}",
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                // The enum name is lowercased and its first letter capitalized, so PENDING shows
                // as Pending.
                Text(
                    text = withdrawal.status.name.lowercase()
                        .replaceFirstChar { char: Char -> char.uppercase() },
                    color = textColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The created time is formatted in the device's default time zone; when createdAt is
            // null, both this line and its 4 dp spacer are skipped.
            withdrawal.createdAt?.let { instant: Instant ->
                Text(
                    text = stringResource(
                        R.string.withdraw_created,
                        dateTimeFormatter()
                            .withZone(ZoneId.systemDefault())
                            .format(
                                instant
                            )
                    ),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Shortened address: first 12 and last 6 characters
            Text(
                text = stringResource(
                    R.string.withdraw_address_label,
                    "${withdrawal.address.take(12)}...${withdrawal.address.takeLast(6)}"
                ),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            // The hash is shortened like the address; for a 10-character hash, take(12) returns
            // all of it and takeLast(6) its last six, so those six characters appear twice.
            withdrawal.txHash?.let { str: String ->
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(
                        R.string.withdraw_success_tx,
                        "${str.take(12)}...${str.takeLast(6)}"
                    ),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // A failure reason is shown as given, in danger red, below a 6 dp spacer.
            withdrawal.failureReason?.let { str2: String ->
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.withdraw_reason, str2),
                    color = colors.dangerRed,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Only WithdrawStatus.PENDING items get the cancel button.
            if (withdrawal.status == WithdrawStatus.PENDING) {
                Spacer(modifier = Modifier.height(8.dp))
                // The click goes through ActionLambda with onAction and this withdrawal, and
                // enabled is the negation of disabled, which the content also receives.
                Button(
                    onClick = ActionLambda(20, onAction, withdrawal),
                    enabled = !disabled,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.dangerRed),
                    content = CancelButtonContent(
                        disabled = disabled,
                        colors = colors
                    )
                )
            }
        }
    }
}
