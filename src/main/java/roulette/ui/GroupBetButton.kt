/*
 * Renders a bold, centred text label in the caller's colour inside a box that fills all the space
 * it is given. The function is private and an extension on ColumnScope, so it can only be called
 * from this file and only inside a Column.
 */
package roulette.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
private fun ColumnScope.GroupBetButton(
    label: String,
    textColor: Color
) {
    // Using fillMaxSize with centre alignment keeps the label in the middle of whatever cell the
    // parent provides, instead of shrinking the box to the text.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The theme's labelLarge is copied with only the weight changed, so its size and spacing
        // are kept. TextAlign.Center matters once the label wraps onto several lines.
        Text(
            text = label,
            color = textColor,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
    }
}
