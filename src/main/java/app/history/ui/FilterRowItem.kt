/*
 * Draws one horizontal filter row showing a title and its value, with the value in bold when the
 * two given filter options match.
 */
package app.history.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun FilterRow(
    title: String,
    value: String,
    primary: FilterOption,
    secondary: FilterOption
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, fontSize = 14.sp)
        Spacer(Modifier.width(6.dp))
        // The weight depends only on primary == secondary: a matching pair renders bold, and any
        // other pair renders normal.
        Text(
            text = value,
            fontWeight = if (primary == secondary) FontWeight.Bold else FontWeight.Normal
        )
    }
}
