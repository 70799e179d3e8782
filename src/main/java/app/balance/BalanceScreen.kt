/*
 * Draws the balance screen from BalanceViewModel's state, collected once at the top and handed
 * down. The header gets the loading flag and the refresh callback, while the summary and error
 * items get the State holder itself and read it when they compose. Below the header a lazy list
 * shows its fixed items first, then one AssetCard per entry of items, each wired to the caller's
 * onDepositClick. Window insets are read here so the header clears the status bar and the last
 * card can scroll above the navigation bar.
 */
package app.balance

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.Asset
import app.model.CurrencyBalance
import app.wallet.ui.formatAmount
import app.wallet.ui.formatCurrency
import com.soldedor.android.R
import com.soldedor.android.feature.balance.BalanceViewModel
import java.math.BigDecimal
import theme.CasinoColors
import theme.CasinoTheme

/**
 * Balance screen: a header with back and refresh, the total in USD, the last error, then one card
 * per asset with a deposit shortcut. The list items are the part classes beside this file.
 */
@Composable
fun BalanceScreen(
    onBack: () -> Unit,
    onDepositClick: () -> Unit,
    viewModel: BalanceViewModel = hiltViewModel(),
) {
    // Reading state.value below subscribes this composition, so each new state from the view model
    // redraws the header and the list.
    val state = viewModel.state.collectAsState()
    // One colour set shared by the header and the fixed items; AssetCard reads the theme colours
    // on its own.
    val colors = CasinoTheme.colors
    // The status bar height goes on the header's top padding, the navigation bar height on the
    // list's bottom padding.
    val statusBars = WindowInsets.statusBars.asPaddingValues()
    val navBars = WindowInsets.navigationBars.asPaddingValues()

    // The header is a plain child of the Column, so it stays put while only the LazyColumn below
    // it scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        BalanceHeader(
            onBack = onBack,
            onRefresh = viewModel::refresh,
            loading = state.value.loading,
            colors = colors,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp + statusBars.calculateTopPadding(), end = 16.dp, bottom = 8.dp),
        )
        // Fills the height left under the header; the 16dp side padding matches the header's, so
        // the cards line up with it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp + navBars.calculateBottomPadding()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Gets the State holder rather than its value, so it reads the latest total and
            // loading flag when it composes.
            item { with(BalanceSummaryItem(colors, state)) { invoke() } }
            // The error card is added only while there is an error, as its item requires.
            if (state.value.error != null) {
                item { with(AssetDescriptionItem(colors, state)) { invoke() } }
            }
            // Section header between the fixed items and the asset cards.
            item { with(YourAssetsHeader(colors)) { invoke() } }
            // Keyed by the asset's name; the deposit shortcut opens the deposit screen.
            items(state.value.items, key = { ItemNameMapper.nameGetter(it.currency)!! }) { balance ->
                AssetCard(balance, balance.currency, state.value.loading, ItemActionThunk({ onDepositClick() }, balance.currency, 0))
            }
        }
    }
}

/** Back button, title and refresh button; the refresh button shows a spinner while loading. */
@Composable
internal fun BalanceHeader(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    loading: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A 40dp circle in cardBackgroundLight, the same as the refresh button's.
        IconButton(onClick = onBack, modifier = Modifier.size(40.dp).background(colors.cardBackgroundLight, CircleShape)) {
            HeaderBackIcon(colors)()
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the title all the width between the two buttons, which pushes the
        // refresh button to the row's end; a long title wraps rather than moving the buttons.
        Text(
            text = stringResource(R.string.balance_total_balance),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.goldAccent,
            modifier = Modifier.weight(1f),
        )
        // Disabled while loading, so a second tap cannot start another load.
        IconButton(
            onClick = onRefresh,
            enabled = !loading,
            modifier = Modifier.size(40.dp).background(colors.cardBackgroundLight, CircleShape),
        ) {
            HeaderRefreshOrProgress(loading, colors)()
        }
    }
}

/** The total in USD, or a spinner in its place while loading. */
@Composable
internal fun BalanceSummaryCard(total: BigDecimal, loading: Boolean, colors: CasinoColors) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(stringResource(R.string.balance_total_balance), color = colors.textSecondary, style = MaterialTheme.typography.labelMedium)
            // While loading, the spinner takes the amount's place, so this card shows no total
            // from before the load.
            if (loading) {
                // A 24dp spinner with a 2dp stroke, 8dp under the label, where the amount would
                // sit.
                CircularProgressIndicator(modifier = Modifier.padding(top = 8.dp).size(24.dp), color = colors.goldAccent, strokeWidth = 2.dp)
            } else {
                Text(
                    formatCurrency(total),
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

/** The last load's error in red. */
@Composable
internal fun ErrorCard(message: String, colors: CasinoColors) {
    // The container is dangerRed at 20% alpha and the text full dangerRed, so the message stays
    // readable on its own tint.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colors.dangerRed.copy(alpha = 0.2f)),
    ) {
        Text(message, modifier = Modifier.padding(16.dp), color = colors.dangerRed, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * One asset's balance with its USD value when known, and a deposit button. The amount is dimmed
 * while a load runs.
 */
@Composable
internal fun AssetCard(balance: CurrencyBalance, asset: Asset, isLoading: Boolean, onDeposit: () -> Unit) {
    // Read here rather than passed in, unlike the other parts of this file.
    val colors = CasinoTheme.colors
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // The asset's name as it stands; the line below formats the balance for that same
                // asset.
                Text(asset.name, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                val amountColor = if (isLoading) colors.textMuted else colors.textPrimary
                Text(formatAmount(balance.balance, asset), color = amountColor, style = MaterialTheme.typography.bodyLarge)
                // The USD line is left out when fiatValue is null; such a card has only the name
                // and amount lines.
                balance.fiatValue?.let { Text(formatCurrency(it), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
            }
            // The Box draws the 40dp circle and centres the IconButton in it, so the deposit
            // button matches the header's buttons.
            Box(modifier = Modifier.size(40.dp).background(colors.cardBackgroundLight, CircleShape), contentAlignment = Alignment.Center) {
                // A tap calls onDeposit, which the screen builds per asset.
                IconButton(onClick = onDeposit) { AssetCardDepositIcon(colors)() }
            }
        }
    }
}
