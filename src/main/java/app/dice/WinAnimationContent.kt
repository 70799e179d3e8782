/*
 * Lays out a centered column with two lines of white text: the localized win title between sparkle
 * characters, and the won amount with a leading plus sign. The currency formats the amount, so
 * digits and symbol follow that currency. The text is white whatever the theme, so the color
 * behind it comes from whatever hosts this content.
 */
package app.dice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import java.math.BigDecimal
import app.model.Currency

// Card content shown after a win: the win title and the won amount.
private class WinAnimationContent(private val amount: BigDecimal, private val bet: Currency) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 32dp horizontal and 24dp vertical padding keeps the text away from the container's
        // edges, and centering aligns the shorter line under the longer one.
        Column(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title comes from a string resource, so it follows the device language, while the
            // sparkle characters stay fixed.
            Text(
                text = "✨ ${stringResource(R.string.dice_win)} ✨",
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
            )
            // An 8dp gap separates the title from the amount.
            Spacer(Modifier.height(8.dp))
            // A "+" is always put before the currency-formatted amount, and the 48sp size replaces
            // displayMedium's size but keeps its other style values.
            Text(
                text = "+${bet.formatAmount(amount)}",
                color = Color.White,
                style = MaterialTheme.typography.displayMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 48.sp
                )
            )
        }
    }
}
