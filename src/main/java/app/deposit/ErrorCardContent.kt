/*
 * Lays out the inside of an error card as one row with 16 dp padding: a warning icon, a 12 dp gap,
 * then the message in the theme's error text colour.
 */
package app.deposit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CasinoColors

/* compiled from: DepositScreen.kt */
class ErrorCardContent(
    val colors: CasinoColors,
    val message: String,
) {
    @Composable
    fun invoke(card: ColumnScope) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "⚠️", fontSize = 18.sp)
            Spacer(modifier = Modifier.width(12.dp))
            // The message takes bodyMedium from the MaterialTheme typography, while the icon keeps
            // a fixed 18 sp size, so only the message follows theme text styles.
            Text(text = message, color = colors.errorText, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
