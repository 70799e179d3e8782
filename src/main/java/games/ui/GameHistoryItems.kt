package games.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Transaction
import com.soldedor.android.feature.games.GamesViewModel
import theme.CasinoColors

/**
 * Title of the game history section. The refresh button shows only when the history is shown
 * (showFooter), and is disabled while a load runs, so taps cannot start overlapping loads.
 */
@Composable
fun LazyItemScope.GameHistoryHeader(
    colors: CasinoColors,
    showFooter: Boolean,
    viewModel: GamesViewModel,
    uiState: State<GamesUiState>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Game history",
            color = colors.textPrimary,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        if (showFooter) {
            // Index 8 is past the filter and toggle indices, so the handler refreshes.
            IconButton(
                onClick = TxFilterClickHandler(viewModel, 8),
                enabled = !uiState.value.gameTransactionsLoading
            ) {
                RefreshIcon(colors)
            }
        }
    }
}

/**
 * Stands in for the history when no one is signed in, since the history is the player's own.
 */
@Composable
fun LazyItemScope.SignInHistoryPrompt(colors: CasinoColors) {
    Text(
        text = "Sign in to see your game history",
        modifier = Modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = colors.textMuted
    )
}

/**
 * Expands or collapses the history list; items is the whole filtered list, so the label can
 * count the rows still hidden.
 */
@Composable
fun LazyItemScope.ShowMoreItem(
    viewModel: GamesViewModel,
    items: List<Transaction>,
    colors: CasinoColors,
    uiState: State<GamesUiState>
) {
    // Index 4 toggles gameHistoryExpanded.
    TextButton(
        onClick = TxFilterClickHandler(viewModel, 4),
        modifier = Modifier.fillMaxWidth()
    ) {
        ShowMoreToggleButton(items, colors, uiState)
    }
}
