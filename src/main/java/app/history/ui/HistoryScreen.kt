/*
 * Renders the transaction history screen from the state flow of an injected view model. It shows a
 * header, a filter chip row, and one of four bodies: a spinner, an error card, an empty card, or a
 * keyed list of transaction cards. Refresh and filter taps go back to the view model through
 * refresh and setFilter. The screen keeps no state of its own and redraws whenever the collected
 * state changes. Each transaction card takes its accent color, icon, sign and status text from
 * enum ordinals and status values, and system bar insets are added as padding.
 */
package app.history.ui

import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.assets.assetIconRes
import app.assets.assetLabel
import app.model.Transaction
import app.model.TransactionStatus
import com.soldedor.android.R
import com.soldedor.android.feature.history.HistoryViewModel
import theme.CasinoColors
import theme.CasinoTheme

// Accent colors per asset, chosen by the asset's ordinal in TransactionCard
val AssetOrange = Color(0xFFF7931A)
val AssetGreen = Color(0xFF26A17B)
val AssetRed = Color(0xFFFF0013)
val AssetDeepOrange = Color(0xFFFF6600)
val AssetBlue = Color(0xFF627EEA)
val AssetGold = Color(0xFFFFD700)

/**
 * Entry composable for the screen. The model defaults to a Hilt-provided instance, so callers
 * normally pass only onBack, while tests or previews can pass their own HistoryViewModel.
 */
@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    model: HistoryViewModel = hiltViewModel(),
) {
    // Collecting here makes every new state emission recompose the whole screen, including the
    // loading flag shared by the header and the list.
    val state by model.state.collectAsState()
    // The top status bar inset goes into the header padding and the bottom navigation bar inset
    // goes into the list's content padding, so neither sits under the system bars.
    val statusPad = WindowInsets.statusBars.asPaddingValues()
    val navPad = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors

    Column(modifier = Modifier.fillMaxSize()) {
        // Header
        HistoryHeader(
            onBack = onBack,
            onRefresh = model::refresh,
            isLoading = state.isLoading,
            colors = colors,
            modifier = Modifier
                .padding(top = statusPad.calculateTopPadding() + 8.dp, start = 16.dp, end = 16.dp, bottom = 8.dp),
        )

        // The filter chips are the first lazy item, so they scroll away with the list. Transaction
        // items are keyed by id, and Compose's lazy lists require keys to be unique, so two
        // transactions sharing an id would fail at layout.
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = navPad.calculateBottomPadding() + 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize(),
        ) {
            // Filter chips
            item {
                FilterRow(selected = state.filter, onSelect = model::setFilter, colors = colors)
            }

            when {
                // Branch order sets priority: loading beats error, and error beats empty. For
                // example, if isLoading is true and error is also set, only the spinner shows, and
                // the error card appears once loading ends.
                state.isLoading -> item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        contentAlignment = Alignment.Center,
                    ) { CircularProgressIndicator(color = colors.goldAccent) }
                }
                // The branch condition has just checked error for null, but state is a delegated
                // local, so Kotlin cannot smart cast state.error and the !! is required.
                state.error != null -> item { ErrorCard(message = state.error!!, colors = colors) }
                // Reached only when not loading and error is null, so an empty list here means a
                // finished load with nothing to show.
                state.transactions.isEmpty() -> item { EmptyState(colors) }
                else -> items(state.transactions, key = { it.id }) { tx -> TransactionCard(transaction = tx, colors = colors) }
            }
        }
    }
}

/**
 * Lays out the back button, a title that takes all leftover width through weight(1f), and the
 * refresh button, all vertically centered.
 */
@Composable
internal fun HistoryHeader(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(colors.cardBackgroundLight, CircleShape),
        ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.history_back), tint = colors.goldAccent) }
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.history_title),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.goldAccent,
            modifier = Modifier.weight(1f),
        )
        // Refresh is disabled while loading, so taps cannot start a second refresh until the view
        // model clears the loading flag.
        IconButton(
            onClick = onRefresh,
            enabled = !isLoading,
            modifier = Modifier
                .size(40.dp)
                .background(colors.cardBackgroundLight, CircleShape),
        ) {
            // The small spinner replaces the refresh icon in place, keeping the 40dp button size
            // steady during loads.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = colors.goldAccent, strokeWidth = 2.dp)
            } else {
                Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.history_refresh), tint = colors.goldAccent)
            }
        }
    }
}

/**
 * Draws one chip per FilterOption entry in declaration order. Clicking a chip calls onSelect with
 * that option even when it is already selected, so repeat handling is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterRow(
    selected: FilterOption,
    onSelect: (FilterOption) -> Unit,
    colors: CasinoColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both when expressions below are exhaustive over FilterOption with no else, so adding an
        // option fails compilation until it gets a label and an icon.
        FilterOption.entries.forEach { option ->
            val label = stringResource(
                when (option) {
                    FilterOption.ALL -> R.string.history_filter_all
                    FilterOption.DEPOSITS -> R.string.history_filter_deposits
                    FilterOption.WITHDRAWALS -> R.string.history_filter_withdrawals
                },
            )
            val icon = when (option) {
                FilterOption.ALL -> "\uD83D\uDCCB"
                FilterOption.DEPOSITS -> "\u2B07\uFE0F"
                FilterOption.WITHDRAWALS -> "\u2B06\uFE0F"
            }
            // A chip counts as selected by equality with the current filter, and the selected one
            // also gets a bold label on top of the selected colors.
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = {
                    Text(
                        text = "$icon $label",
                        fontWeight = if (option == selected) FontWeight.Bold else FontWeight.Normal,
                    )
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = colors.cardBackgroundLight,
                    labelColor = colors.textSecondary,
                    selectedContainerColor = colors.primary.copy(alpha = 0.3f),
                    selectedLabelColor = colors.primary,
                ),
            )
        }
    }
}

/**
 * Builds one history row. It derives the accent color, type icon, amount color and sign from enum
 * ordinals, and the status color and text from the status value.
 */
@Composable
internal fun TransactionCard(transaction: Transaction, colors: CasinoColors) {
    val context = LocalContext.current
    // Asset entries in ordinal order map to these accent colors
    val assetColor = when (transaction.asset.ordinal) {
        0 -> AssetGold
        1 -> AssetGreen
        2 -> AssetRed
        3 -> AssetDeepOrange
        4 -> AssetOrange
        5 -> AssetBlue
        else -> throw NoWhenBranchMatchedException()
    }
    val symbol = assetLabel(transaction.asset)
    // assetIconRes can return null; in that case the circle below shows the type icon text instead
    // of an image.
    val iconRes = assetIconRes(context, transaction.asset)
    val type = transaction.type
    // TransactionType entries in ordinal order
    val typeIcon = when (type.ordinal) {
        0 -> "\u2B07\uFE0F"
        1 -> "\u2B06\uFE0F"
        2 -> "\uD83D\uDD01"
        3 -> "\uD83C\uDFB2"
        4 -> "\uD83C\uDFC6"
        5 -> "\uD83C\uDF81"
        else -> throw NoWhenBranchMatchedException()
    }
    // Ordinals 0, 4 and 5 are green, 1 and 3 are red, and 2 uses the secondary text color.
    val typeColor = when (type.ordinal) {
        0 -> colors.winGreen
        1 -> colors.lossRed
        2 -> colors.textSecondary
        3 -> colors.lossRed
        4, 5 -> colors.winGreen
        else -> throw NoWhenBranchMatchedException()
    }
    val status = transaction.status
    // These two whens are exhaustive over TransactionStatus without else, so a new status needs
    // both a color and a string resource here.
    val statusColor = when (status) {
        TransactionStatus.PENDING -> colors.primary
        TransactionStatus.CONFIRMED -> colors.winGreen
        TransactionStatus.FAILED -> colors.lossRed
    }
    val statusText = stringResource(
        when (status) {
            TransactionStatus.PENDING -> R.string.transaction_status_pending
            TransactionStatus.CONFIRMED -> R.string.transaction_status_confirmed
            TransactionStatus.FAILED -> R.string.transaction_status_failed
        },
    )
    // The sign matches the color mapping above. For example, type ordinal 3 with amount 10 and
    // label S renders "-10 S" in lossRed, while ordinal 4 renders "+10 S" in winGreen.
    val sign = when (type.ordinal) {
        0 -> "+"
        1, 2, 3 -> "-"
        4, 5 -> "+"
        else -> throw NoWhenBranchMatchedException()
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 44dp circle uses the asset accent at 20% alpha as its background, so the asset
            // stays recognizable even when the fallback icon is shown.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(assetColor.copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                if (iconRes != null) {
                    Image(painter = painterResource(iconRes), contentDescription = symbol, modifier = Modifier.size(28.dp))
                } else {
                    Text(typeIcon, fontSize = 20.sp)
                }
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // The title line pairs the type icon with the asset label, and the status line
                // below is colored by status.
                Text(text = "$typeIcon $symbol", color = colors.goldAccent, fontWeight = FontWeight.Bold)
                Text(text = statusText, color = statusColor, style = MaterialTheme.typography.bodySmall)
            }
            // The amount is printed through its own string conversion with the sign and label
            // around it; no rounding or formatting happens here.
            Text(
                text = "$sign${transaction.amount} $symbol",
                color = typeColor,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Shown only when a load finished with no error and no transactions; it uses the same card shape
 * and background as transaction rows.
 */
@Composable
internal fun EmptyState(colors: CasinoColors) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = stringResource(R.string.history_empty), color = colors.textSecondary)
        }
    }
}

/**
 * Displays the view model's error message verbatim, in red text on a faint red card.
 */
@Composable
internal fun ErrorCard(message: String, colors: CasinoColors) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.lossRed.copy(alpha = 0.2f)),
    ) {
        Text(
            text = message,
            color = colors.lossRed,
            modifier = Modifier.padding(16.dp),
        )
    }
}
