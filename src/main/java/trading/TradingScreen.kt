package trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.ConnectionState
import app.model.LoadState
import app.model.TradeSide
import com.soldedor.android.feature.trading.TradingViewModel
import java.math.BigDecimal
import theme.CasinoColors
import theme.CasinoTheme

/**
 * Spot trading on the view model's pair: the pair and its last price in the top bar; below it the
 * connection, the chart with its interval menu, the book, the order form, the open orders and the
 * two trade tapes (TradingScreenContent).
 */
@Composable
fun TradingScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TradingViewModel = hiltViewModel(),
) {
    val colors = CasinoTheme.colors
    val connectionState = viewModel.connectionState.collectAsState()
    val interval = viewModel.klineInterval.collectAsState()
    // The menu lists the intervals upper-cased; the label it opens from shows the chosen one alike.
    val intervalLabel = remember { derivedStateOf { interval.value.uppercase() } }
    val menuExpanded = remember { mutableStateOf(false) }
    val chartCandles = viewModel.chartCandles.collectAsState()
    val snapshot = viewModel.snapshot.collectAsState()
    val marketTrades = viewModel.marketTrades.collectAsState()
    val myTrades = viewModel.myTrades.collectAsState()
    Scaffold(modifier = modifier, topBar = { TradingTopBar(colors, viewModel, onBack) }) { padding ->
        TradingScreenContent(padding, colors, connectionState, menuExpanded, intervalLabel, viewModel, chartCandles, snapshot, marketTrades, myTrades)
    }
}

/**
 * The order form over the snapshot's balances: the side, the price, the quantity and the slider's
 * share of the balance it takes, then the place button. The fields turn red after a submit while
 * they hold no positive number; a placed order empties the quantity (ResetOrderFormEffect) and
 * keeps the price.
 */
@Composable
internal fun OrderForm(snapshot: LoadState, viewModel: TradingViewModel, colors: CasinoColors) {
    val uiState = viewModel.uiState.collectAsState().value
    val connectionState = viewModel.connectionState.collectAsState()
    val sideState = remember { mutableStateOf(TradeSide.Buy) }
    val priceState = remember { mutableStateOf("") }
    val quantityState = remember { mutableStateOf("") }
    val percentState = remember { mutableFloatStateOf(0f) }
    val submittedState = remember { mutableStateOf(false) }
    // The placing flag as the effect saw it last, so the form is cleared once per placed order.
    val wasPlacingState = remember { mutableStateOf(false) }
    LaunchedEffect(uiState.placing, block = ResetOrderFormEffect(uiState.placing, uiState, wasPlacingState, quantityState, percentState, submittedState))

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The chosen side's button is filled in its colour.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = OrderSideSelectLambda(sideState, priceState, percentState, quantityState, 0, snapshot),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = if (sideState.value == TradeSide.Buy) colors.successGreen else colors.cardBackground, contentColor = colors.textPrimary),
            ) { TradingLambda2Body.instance() }
            Button(
                onClick = OrderSideSelectLambda(sideState, priceState, percentState, quantityState, 1, snapshot),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = if (sideState.value == TradeSide.Sell) colors.dangerRed else colors.cardBackground, contentColor = colors.textPrimary),
            ) { TradingLambda3Body.instance() }
        }
        OutlinedTextField(
            value = priceState.value,
            onValueChange = QuantityInputHandler(priceState, percentState, sideState, quantityState, 0, snapshot),
            label = TradingLambda4Body.instance,
            isError = submittedState.value && (parseDecimal(priceState.value) ?: BigDecimal.ZERO) <= BigDecimal.ZERO,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = quantityState.value,
            onValueChange = QuantityInputHandler(quantityState, percentState, sideState, priceState, 1, snapshot),
            label = TradingLambda5Body.instance,
            isError = submittedState.value && (parseDecimal(quantityState.value) ?: BigDecimal.ZERO) <= BigDecimal.ZERO,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // A buy without a price has no quantity for a share of the balance, so the slider waits.
        val sliderLocked = isBuyPriceInvalid(sideState, priceState)
        Slider(
            value = percentState.floatValue,
            onValueChange = PercentSliderHandler(sliderLocked, percentState, quantityState, sideState, priceState, snapshot),
            enabled = !sliderLocked,
            valueRange = 0f..100f,
        )
        PlaceOrderBlockContent(
            snapshot,
            connectionState.value == ConnectionState.Connected,
            uiState.placing,
            uiState,
            { PlaceOrderButtonLabel(uiState.placing)(this) },
            OrderSubmitAction(snapshot, PlaceOrderHandler(viewModel), submittedState, priceState, quantityState, sideState),
        )()
    }
}
