/*
 * Builds the trading screen's transparent top app bar. The title shows the view model's trading
 * pair and, once the snapshot state holds a value, its last price in muted text. The navigation
 * slot holds a button that calls onNavigateBack. The title and icon take the text colours from
 * CasinoColors.
 */
package trading

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import com.soldedor.android.feature.trading.TradingViewModel
import theme.CasinoColors

@Composable
fun TradingTopBar(
    colors: CasinoColors,
    viewModel: TradingViewModel,
    onNavigateBack: () -> Unit,
) {
    TopAppBar(
        title = { TradingPairContent(viewModel, colors) },
        navigationIcon = { NavIconButtonLambda(onNavigateBack) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            titleContentColor = colors.textPrimary,
            navigationIconContentColor = colors.textPrimary,
        ),
    )
}

/** The bar's title: the pair and, once the hub's snapshot is in, its last price. */
@Composable
fun TradingPairContent(viewModel: TradingViewModel, colors: CasinoColors) {
    // Collecting the snapshot as state recomposes the title on each new value. While the value is
    // null, only the pair name shows.
    val snapshot = viewModel.snapshot.collectAsState()
    Column {
        Text(viewModel.tradingPair, style = MaterialTheme.typography.titleMedium)
        snapshot.value?.let { Text(formatDecimal(it.lastPrice, 6), color = colors.textMuted, style = MaterialTheme.typography.bodySmall) }
    }
}

/** The bar's back button. */
@Composable
fun NavIconButtonLambda(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) { BackIconComposable.instance() }
}
