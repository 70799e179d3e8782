/*
 * Shows that a QR login is being processed: a 24 dp gold spinner followed by the processing
 * message, in one padded row. invoke is a ColumnScope extension, so it is placed inside a Column.
 * No progress value is passed, so the spinner runs indeterminately.
 */
package feature.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

class QrLoginProgressContent(
    private val colors: CasinoColors
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // CenterVertically lines the spinner up with the middle of the text, whose height follows
        // the bodyMedium style.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.goldAccent,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.qr_login_processing),
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                color = colors.textPrimary
            )
        }
    }
}
