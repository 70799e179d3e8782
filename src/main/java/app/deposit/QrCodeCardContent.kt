/*
 * Draws the deposit card as one centred column: a tinted network label, an optional QR image, the
 * address in a tappable row with a copy icon, an optional copied notice and a done button. Every
 * value comes in through the constructor and is only read here, so the caller owns copy, loading
 * and bitmap state and must rebuild the object when they change.
 */
package app.deposit

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The copied flag drives three things at once: the icon, its tint and the confirmation line below
 * the row; a null qrCodeBitmap hides only the QR image.
 */
class QrCodeCardContent(
    private val colors: CasinoColors,
    private val qrCodeBitmap: Bitmap?,
    private val onCopyClick: () -> Unit,
    private val copied: Boolean,
    private val onDoneClick: () -> Unit,
    private val isLoading: Boolean,
    private val networkName: String,
    private val address: String
) {
    /**
     * The ColumnScope receiver means this can be invoked only inside a column's content block, and
     * the column built here nests inside that one.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Network indicator
            Box(
                modifier = Modifier
                    .background(
                        colors.goldAccent.copy(alpha = 0.2f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    text = stringResource(R.string.deposit_network_label, networkName),
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = colors.goldAccent
                )
            }

            // When qrCodeBitmap is null this spacer and the one after the image sit together,
            // leaving a 40dp gap (20 + 20) where the code would be.
            Spacer(modifier = Modifier.height(20.dp))

            // QR Code
            if (qrCodeBitmap != null) {
                // The white 200dp box with 12dp inner padding leaves a 176dp square (200 − 2 ×
                // 12), and the image fills that square whatever the bitmap's pixel size.
                Box(
                    modifier = Modifier
                        .size(200.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .padding(12.dp)
                ) {
                    Image(
                        bitmap = qrCodeBitmap.asImageBitmap(),
                        contentDescription = stringResource(R.string.deposit_qr_code),
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Address label
            Text(
                text = stringResource(R.string.deposit_address),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textSecondary
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Address with copy button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.cardBackgroundLight, RoundedCornerShape(12.dp))
                    .clickable(onClick = onCopyClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Addresses longer than 20 characters show the first 12, an ellipsis and the last
                // 8, so a 42-character address appears as 23 characters; this shortening is for
                // display only.
                Text(
                    text = if (address.length > 20) {
                        "${address.take(12)}...${address.takeLast(8)}"
                    } else {
                        address
                    },
                    style = MaterialTheme.typography.bodyMedium,
                    color = colors.textPrimary,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Icon and tint both switch on copied, giving a green check after a copy and a
                // gold copy icon otherwise, while the content description stays the same.
                Icon(
                    imageVector = if (copied) Icons.Filled.Check else Icons.Filled.ContentCopy,
                    contentDescription = stringResource(R.string.deposit_copy),
                    tint = if (copied) colors.successGreen else colors.goldAccent,
                    modifier = Modifier.size(20.dp)
                )
            }

            if (copied) {
                // The spacer is inside the condition, so this gap appears only together with the
                // notice.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.deposit_copied),
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.successGreen
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Done button
            TextButton(
                onClick = onDoneClick,
                enabled = !isLoading
            ) {
                // The button around this label is disabled while isLoading is true, so onDoneClick
                // cannot fire during a load.
                Text(
                    text = stringResource(R.string.deposit_done),
                    style = MaterialTheme.typography.labelLarge,
                    color = colors.goldAccent
                )
            }
        }
    }
}
