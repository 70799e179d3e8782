/*
 * Implements a composable function type as a class, so an instance can be passed wherever a
 * ColumnScope content lambda is expected. Invoking it draws one full-width row, padded 16 dp, that
 * holds the icon, a 12 dp gap and the message.
 */
package app.login.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

// Card body of the enter-code step: an e-mail icon next to the given message.
class EnterCodeHeaderRow(
    val theme: CasinoColors,
    val message: String,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Theme and message are fixed for each instance, so a different message needs a new object.
     * The row sizes itself with fillMaxWidth and uses no column-specific modifier.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so screen readers skip the icon and read only the
            // message. The tint is goldAccent at 80% alpha.
            Icon(
                imageVector = Icons.Default.Email,
                contentDescription = null,
                tint = theme.goldAccent.copy(alpha = 0.8f),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = message,
                color = theme.textOnCard,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
