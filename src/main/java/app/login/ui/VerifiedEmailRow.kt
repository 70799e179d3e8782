/*
 * Draws a full-width, padded row that pairs a check icon with the label "Email verified", both
 * colored theme.successGreen. It reads no state, so callers decide when to show it. The
 * ColumnScope receiver means it is called inside a column.
 */
package app.login.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
internal fun ColumnScope.VerifiedEmailRow(
    theme: CasinoColors
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With contentDescription set to null, accessibility services treat the icon as decorative
        // and the text beside it carries the meaning.
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = theme.successGreen
        )
        Spacer(modifier = Modifier.width(12.dp))
        // This label is a literal string rather than a string resource, so it is not localized.
        Text(
            text = "Email verified",
            color = theme.successGreen,
            fontWeight = FontWeight.Medium
        )
    }
}
