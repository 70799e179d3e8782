/*
 * Draws an error line inside a card's column: an emoji glyph, a 12 dp gap, then the message text
 * in danger red. All three are in a full-width row with 16 dp padding.
 */
package feature.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

internal class ErrorCardContent(

    private val colors: CasinoColors,

    private val text: String

) {

    @Composable

    operator fun invoke(card: ColumnScope) {

        // CenterVertically keeps the emoji centered against the message when the message wraps
        // onto several lines.
        Row(

            modifier = Modifier

                .fillMaxWidth()

                .padding(16.dp),

            verticalAlignment = Alignment.CenterVertically

        ) {

            Text(text = "\u26A0\uFE0F", fontSize = 20.sp)

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) comes from the Row's scope and gives the message all width left after the
            // 20 sp glyph and the 12 dp spacer. Long messages therefore wrap instead of pushing
            // the glyph out of the row.
            Text(

                text = this@ErrorCardContent.text,

                modifier = Modifier.weight(1f),

                color = colors.dangerRed,

                style = MaterialTheme.typography.bodyMedium

            )

        }

    }

}
