/*
 * Renders one wallet asset as a card body: a tinted circular badge, the asset name, and a
 * right-aligned amount column, with an optional pending strip underneath. All displayed state
 * comes from constructor values, so the content recomposes only through a new instance. The amount
 * column chooses one of three layouts from balance and unavailable. The pending strip is added
 * below the main row only when a balance exists and its pending amount is positive.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import com.soldedor.android.R
import app.model.Asset
import app.model.CurrencyBalance
import app.assets.assetSymbol
import theme.CasinoColors
import java.math.BigDecimal

/**
 * A null balance means no figures are known, and a null iconRes switches the badge to symbol text;
 * unavailable matters only when balance is null.
 */
internal class WalletAssetRowContent(
    private val balance: CurrencyBalance?,
    private val colors: CasinoColors,
    private val tint: Color,
    private val iconRes: Int?,
    private val asset: Asset,
    private val unavailable: Boolean,
) {
    /**
     * As a ColumnScope extension operator, this can be called only where a ColumnScope receiver is
     * in scope, such as inside a Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tint at 15% alpha fills a 36dp circle, so the 22dp icon or the symbol sits
                // on a faint disc of the asset's color.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(tint.copy(alpha = 0.15f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // If a drawable id is supplied, it is painted with the asset name as its
                    // accessibility description; otherwise the 18sp text from assetSymbol takes
                    // its place.
                    if (iconRes != null) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = asset.name,
                            modifier = Modifier.size(22.dp),
                        )
                    } else {
                        Text(
                            text = assetSymbol(asset),
                            fontSize = 18.sp,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(10.dp))

                // Name
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Its parent column has weight(1f), so the name takes all width left after the
                    // badge, spacer and amount column, which pushes the amounts to the right edge.
                    Text(
                        text = asset.name,
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }

                // Balance amount & fiat equivalent
                Column(horizontalAlignment = Alignment.End) {
                    // Branch order decides precedence: a present balance is shown even when
                    // unavailable is true, the placeholder appears only when balance is null, and
                    // zeros are the remaining fallback.
                    if (balance != null) {
                        Text(
                            text = formatAmount(balance.balance, asset),
                            color = colors.textPrimary,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                        // When fiatValue is null, only the asset amount line is drawn, so this
                        // column is one line tall instead of two.
                        balance.fiatValue?.let { fiat ->
                            Text(
                                text = formatCurrency(fiat),
                                color = colors.goldAccent.copy(alpha = 0.85f),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    } else if (unavailable) {
                        // Unavailable assets get a single fixed muted character with no fiat line
                        // below it.
                        Text(
                            text = "\u2014",
                            color = colors.textMuted,
                        )
                    } else {
                        // Zeros go through the same formatting helpers as real balances, so an
                        // empty row keeps the same two-line shape, just in muted color.
                        Text(
                            text = formatAmount(BigDecimal.ZERO, asset),
                            color = colors.textMuted,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = formatCurrency(BigDecimal.ZERO),
                            color = colors.textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            // Pending amount row
            if (balance != null && balance.pendingAmount > BigDecimal.ZERO) {
                // The check is strictly greater than zero: a pendingAmount of 0.5 shows this
                // strip, while 0 or any negative value hides it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.cardBackgroundLight.copy(alpha = 0.25f))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This group keeps the fixed glyph and the pending label together on the left,
                    // while SpaceBetween pushes the amount to the right edge.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "\uD83D\uDD12",
                            fontSize = 12.sp,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = stringResource(R.string.transaction_status_pending),
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // The pending amount is formatted with the same asset as the main balance, so
                    // its units match the figure above it.
                    Text(
                        text = formatAmount(balance.pendingAmount, asset),
                        color = colors.textMuted,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                }
            }
        }
    }
}
