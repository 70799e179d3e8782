/*
 * Renders one wallet transaction row and can be passed wherever a composable taking a ColumnScope
 * is expected. The caller supplies every color and string, including the amount prefix and badge
 * text. From the transaction, only the type, timestamp and amount are read. The row has three
 * parts: a circular icon on the left, a middle column with the title, subtitle and date, and an
 * end-aligned column with the amount and badge.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Transaction
import games.ui.NotificationHelper
import java.time.ZoneId
import theme.CasinoColors

/**
 * Card body for a single wallet transaction: icon, title, subtitle, date,
 * signed amount and a status badge.
 */
class WalletTransactionCardContent(
    private val accentColor: Color,
    private val badgeColor: Color,
    private val badgeTextColor: Color,
    private val textColors: CasinoColors,
    private val transaction: Transaction,
    private val iconRes: Int?,
    private val title: String,
    private val subtitle: String,
    private val amountPrefix: String,
    private val badgeText: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The row fills the card's width, so the weighted middle column can push the amount column
        // to the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle is filled with the accent color at 15% alpha, giving the icon a faint
            // tint of the same color used for the amount text.
            Box(
                modifier = Modifier.size(36.dp).background(
                    accentColor.copy(alpha = 0.15f),
                    CircleShape,
                ),
                contentAlignment = Alignment.Center,
            ) {
                // When there is no drawable resource, the title text is shown at 16sp in the
                // icon's place. When an icon is drawn, the transaction type's name is its
                // accessibility description.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = transaction.type.name,
                        modifier = Modifier.size(22.dp),
                    )
                } else {
                    Text(
                        text = title,
                        fontSize = 16.sp,
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives this column all the width left after the 36dp icon, the 10dp spacer
            // and the amount column. Long text is squeezed here instead of pushing the amount off
            // the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = title,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.width(4.dp))
                    // The subtitle is limited to one line, so a long subtitle cannot grow the
                    // row's height.
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = textColors.textPrimary,
                        maxLines = 1,
                    )
                }
                // The shared formatter is given the device's default zone before formatting, so
                // the timestamp is shown in local time.
                Text(
                    text = NotificationHelper.dateTimeFormatter()
                        .withZone(ZoneId.systemDefault())
                        .format(transaction.timestamp),
                    style = MaterialTheme.typography.labelSmall,
                    color = textColors.textMuted,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // With prefix "+", an amount of 12.500 becomes "+12.5", followed by a space and
                // the type's name. toPlainString keeps a stripped 100 from printing as "1E+2".
                val amountText =
                    "$amountPrefix${transaction.amount.stripTrailingZeros().toPlainString()} ${transaction.type.name}"
                Text(
                    text = amountText,
                    color = accentColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.height(2.dp))
                // The background is applied before the padding, so the rounded badge color also
                // covers the 6dp by 2dp inset around the text.
                Text(
                    text = badgeText,
                    modifier = Modifier.background(
                        badgeColor,
                        RoundedCornerShape(4.dp),
                    ).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = badgeTextColor,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
        }
    }
}
