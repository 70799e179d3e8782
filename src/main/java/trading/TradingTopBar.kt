package trading

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.soldedor.android.feature.trading.TradingViewModel
import theme.CasinoColors

@Composable
fun TradingTopBar(
    colors: CasinoColors,
    viewModel: TradingViewModel,
    onNavigateBack: () -> Unit,
) {
    // The bar's background is transparent so the screen shows through, and the title and back icon
    // both use textPrimary so they stay readable on it.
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
