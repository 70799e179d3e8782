/*
 * Renders the roulette place-bets heading as lazy grid item content, in bold titleMedium text with
 * the theme's primary text colour.
 */
package roulette.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

class BetPlacedTitle(private val colors: CasinoColors) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // The text comes from a string resource, so it follows the device locale, and the vertical
        // padding of 8 dp separates it from neighbouring grid rows.
        Text(
            stringResource(R.string.roulette_place_bets),
            modifier = Modifier.padding(vertical = 8.dp),
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}
