/*
 * Builds the success dialog's message: a fixed confirmation line, and below it a shortened hash
 * line in the accent color when a transaction hash is known.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun SuccessDialogMessage(colors: CasinoColors, txHash: String?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.withdraw_success_message),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
        )
        // A null hash drops both the spacer and the hash line, leaving only the confirmation text.
        if (txHash != null) {
            Spacer(modifier = Modifier.height(12.dp))
            // The hash is cut to its first 16 characters plus "...". A 64-character hash shows 16
            // characters and then the dots, while a shorter hash is kept whole but still gets the
            // dots.
            Text(
                text = stringResource(R.string.withdraw_success_tx, txHash.take(16) + "..."),
                color = colors.goldAccent,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
