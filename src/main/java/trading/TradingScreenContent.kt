/*
 * Lays out the trading screen as one vertically scrolling column. It has a header with the
 * connection label and an interval picker whose dropdown is driven by menuExpanded, then the
 * candlestick chart. Next comes either a spinner or the loaded order book, order form and
 * open-orders block, and last come two trade tapes. All data arrives as State holders read during
 * composition, so a change in any value read here recomposes this function. The view model serves
 * the interval menu, the order form, cancellation and the cancellingId.
 */
package trading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.ConnectionState
import app.model.LoadState
import app.model.SpotKlineCandle
import app.model.SpotMyTrade
import app.model.SpotTrade
import com.soldedor.android.R
import com.soldedor.android.feature.trading.TradingViewModel
import theme.CasinoColors

@Composable
internal fun TradingScreenContent(
	padding: PaddingValues,
	c: CasinoColors,
	connectionState: State<ConnectionState>,
	menuExpanded: MutableState<Boolean>,
	intervalLabel: State<String>,
	viewModel: TradingViewModel,
	chartCandles: State<List<SpotKlineCandle>>,
	loadState: State<LoadState?>,
	openOrders: State<List<SpotTrade>>,
	tradeHistory: State<List<SpotMyTrade>>,
){
	// Modifier order matters here. The outer padding and the navigation-bar inset shrink the
	// viewport before the scroll is applied, and the horizontal padding is applied inside the
	// scrolled content.
	Column(
		Modifier
			.fillMaxSize()
			.padding(padding)
			.padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
			.verticalScroll(rememberScrollState())
			.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	){
		Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
			showConnectionRow(connectionState.value, c.textMuted, Modifier.padding(end = 12.dp))
			// weight(1f) takes all width left after the connection label, so the interval label
			// and picker sit at the end of the row.
			Row(
				Modifier
					.weight(1f)
				, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically){
				Text(
					stringResource(R.string.trading_interval),
					style = MaterialTheme.typography.labelLarge,
					color = c.textPrimary,
					modifier = Modifier.padding(end = 6.dp),
				)
				Box {
					// The click lambda is remembered once, so it keeps writing to the MutableState
					// passed in on the first composition.
					Row(
						Modifier
							.clickable(onClick = remember { { menuExpanded.value = true } })
							.padding(vertical = 2.dp),
						verticalAlignment = Alignment.CenterVertically,
					) {
						Text(
							intervalLabel.value,
							style = MaterialTheme.typography.labelLarge,
							color = c.textPrimary,
							maxLines = 1,
						)
					}
					// The menu shows while menuExpanded is true, and a dismiss request such as an
					// outside tap sets it back to false.
					DropdownMenu(
						expanded = menuExpanded.value,
						onDismissRequest = remember { { menuExpanded.value = false } },
					) {
						KlineOptionsMenu(viewModel, menuExpanded)
					}
				}
			}
		}
		Spacer(Modifier.height(8.dp))
		// read so the content recomposes when the load state changes
		val currentLoadState=loadState.value
		
		// The chart renders whether or not a load state has arrived, and gets the given text to
		// show when it has no candles.
		SpotCandlestickChart(chartCandles.value, Modifier, stringResource(R.string.trading_chart_empty))
		Spacer(Modifier.height(16.dp))
		// The spinner stands until the hub's first snapshot; then its book, the order form over its
		// balances and the user's open orders show.
		if (currentLoadState == null) {
			Box(
				Modifier
					.fillMaxWidth()
					.height(120.dp),
				contentAlignment = Alignment.Center,
			) {
				CircularProgressIndicator(color = c.accent)
			}
		} else {
			currentLoadState.showOrderBookRow(c)
			Spacer(Modifier.height(16.dp))
			OrderForm(currentLoadState, viewModel, c)
			Spacer(Modifier.height(16.dp))
			// uiState is collected only inside this branch, so it is observed only while a load
			// state is present.
			showMyOrdersBlock(currentLoadState.openOrders, viewModel.uiState.collectAsState().value.cancellingId, viewModel::cancelOrder, c)
			Spacer(Modifier.height(16.dp))
		}
		
		// Both tapes sit outside the loaded branch, so they render even while the spinner stands,
		// and this one is fed the openOrders list.
		showMarketTradesTape(openOrders.value, c)
		Spacer(Modifier.height(16.dp))
		showMyTradesTape(tradeHistory.value, c)
		
		Spacer(Modifier.height(24.dp))
	}
}

/** The hub connection's state, as a label in [color]. */
@Composable
fun showConnectionRow(state: ConnectionState, color: Color, modifier: Modifier) {
	// Shows the name as it stands, with no string resource.
	Text(state.name, modifier = modifier, style = MaterialTheme.typography.labelMedium, color = color)
}
