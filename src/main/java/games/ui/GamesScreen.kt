/*
 * Renders the games tab as one lazy list. It reads the screen state from GamesViewModel, narrows
 * the game catalog by search text and status filter, narrows the game transactions by type, and
 * caps the history at five rows unless it is expanded. It then hands all of this, with the
 * callbacks, to GamesLazyColumnBuilder. A history refresh is requested from the view model
 * whenever isLoading becomes true. GameTxRow and GamesFilterChip draw single history rows and
 * chips in the CasinoColors palette.
 */
package games.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.model.Transaction
import app.model.TransactionType

import com.soldedor.android.R
import com.soldedor.android.feature.games.GamesViewModel

import theme.CasinoColors
import theme.CasinoTheme

import java.time.ZoneId
import java.util.Locale

/**
 * The zone is read once, when this top-level value is first initialised. A change of the device
 * zone while the process runs does not reach the formatter.
 */
internal val DateFormatter = NotificationHelper
    .dateTimeFormatter()
    .withZone(ZoneId.systemDefault())

@Composable
fun GamesScreen(
    isLoading: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onOpenGame: () -> Unit = {},
    onSelect: () -> Unit = {},
    onPlay: () -> Unit = {},
    onBet: () -> Unit = {},
    onOpen: () -> Unit = {},
    model: GamesViewModel = hiltViewModel(),
) {
    // The State object is kept as well as the delegated value. The delegate is read here so that
    // this function recomposes on change, and the State itself is passed on to the list builder.
    val uiState = model.state.collectAsState()
    val state by uiState
    val colors = CasinoTheme.colors
    val games = remember { GameCatalog.games }

    // Auto-refresh game-relaterte transaksjoner når tab lastes
    LaunchedEffect(isLoading) {
        if (isLoading) {
            model.refreshGameTransactions()
        }
    }

    // Filtrer spill basert på søk og valgt filter
    val filteredGames = remember(state.searchQuery, state.statusFilter, games) {
        // Locale.ROOT keeps case mapping independent of the device language. A query of "  Sol "
        // becomes "sol", and a blank query matches every game.
        val searchLower = state.searchQuery.trim().lowercase(Locale.ROOT)
        games.filter { game ->
            val matchesFilter = when (state.statusFilter) {
                StatusFilter.ALL -> true
                StatusFilter.ACTIVE -> !game.isComingSoon
                // MAINTENANCE and ACTIVE split the catalog on isComingSoon alone, so every game
                // falls under exactly one of them.
                StatusFilter.MAINTENANCE -> game.isComingSoon
            }
            val matchesSearch = searchLower.isEmpty() ||
                game.name.lowercase(Locale.ROOT).contains(searchLower) ||
                game.id.lowercase(Locale.ROOT).contains(searchLower)
            matchesFilter && matchesSearch
        }
    }

    // Filtrer game-relaterte transaksjoner basert på valgt filter
    val filteredTransactions = remember(state.gameTxFilter, state.gameTransactions) {
        // Transactions of any type other than BET, WIN or BONUS appear only under ALL.
        when (state.gameTxFilter) {
            GameTransactionFilter.ALL -> state.gameTransactions
            GameTransactionFilter.BETS -> state.gameTransactions.filter {
                it.type == TransactionType.BET
            }
            GameTransactionFilter.WINS -> state.gameTransactions.filter {
                it.type == TransactionType.WIN
            }
            GameTransactionFilter.BONUSES -> state.gameTransactions.filter {
                it.type == TransactionType.BONUS
            }
        }
    }

    // Begrens til 5 med mindre expanded
    val displayedTransactions = remember(state.gameHistoryExpanded, filteredTransactions) {
        // take(5) returns fewer rows when fewer exist, so no padding or bounds check is needed.
        if (state.gameHistoryExpanded) filteredTransactions else filteredTransactions.take(5)
    }

    // This is measured on the filtered list and does not depend on expansion. With seven matches,
    // five rows show collapsed and seven show expanded, and hasMore stays true in both cases.
    val hasMore = filteredTransactions.size > 5
    // The handler is rebuilt only when one of the lambda references changes. If a caller passes
    // fresh lambdas on every recomposition, a new handler is created each time.
    val callbacks = remember(onBack, onOpenGame, onSelect, onPlay, onBet, onOpen) {
        GameActionHandler(onBack, onOpenGame, onSelect, onPlay, onBet, onOpen, 1)
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = GamesLazyColumnBuilder(
            filteredGames, isLoading, filteredTransactions,
            displayedTransactions, hasMore, colors, model, uiState, callbacks,
        ),
    )
}

// ── Game Transaction Row Composable ────────────────────────────────────────

@Composable
internal fun GameTxRow(
    tx: Transaction,
    colors: CasinoColors,
) {
    // Types without a string resource fall back to the raw enum name, which is not localised.
    val typeLabel = when (tx.type) {
        TransactionType.BET -> stringResource(R.string.games_tx_type_bet)
        TransactionType.WIN -> stringResource(R.string.games_tx_type_win)
        TransactionType.BONUS -> stringResource(R.string.games_tx_type_bonus)
        else -> tx.type.name
    }
    val amountColor = when (tx.type) {
        TransactionType.BET -> colors.dangerRed
        TransactionType.WIN, TransactionType.BONUS -> colors.successGreen
        else -> colors.textPrimary
    }
    // Negative amounts already carry "-" from toPlainString. Zero gets no sign, so 3 shows as
    // "+3", -2.50 as "-2.5" and 0 as "0".
    val prefix = if (tx.amount.signum() > 0) "+" else ""

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundLight),
    ) {
        GameTxRowContent(colors, typeLabel, tx, prefix, amountColor)
    }
}

/**
 * One history row inside its card: the type and the time on the left, the signed amount on the
 * right in the type's colour. Times use DateFormatter, so they show in the device's zone.
 */
@Composable
private fun ColumnScope.GameTxRowContent(
    colors: CasinoColors,
    typeLabel: String,
    tx: Transaction,
    prefix: String,
    amountColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Row measures the unweighted amount text first, so the amount keeps its full width and
        // this column gets whatever width remains.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = typeLabel,
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = DateFormatter.format(tx.timestamp),
                color = colors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The same plain form as the other history rows: 2.500 shows as "2.5".
        Text(
            text = "$prefix${tx.amount.stripTrailingZeros().toPlainString()} ${tx.asset.name}",
            color = amountColor,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

// ── Filter Chip Composable ─────────────────────────────────────────────────

@Composable
internal fun GamesFilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    colors: CasinoColors,
) {
    // The selected chip is tinted with the gold accent at 40% alpha, and its label switches from
    // the muted colour to the primary text colour.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = colors.cardBackgroundLight,
            labelColor = colors.textMuted,
            selectedContainerColor = colors.goldAccent.copy(alpha = 0.4f),
            selectedLabelColor = colors.textPrimary,
        ),
    )
}
