/*
 * Wraps a single GamesScreen call in a composable invoke, passing viewModel, the loading flag,
 * padding and modifier straight through. The callbacks go in under other parameter names: onRetry
 * as onOpenGame, onOpenGame as onSelect, onOpenSettings as onPlay, onOpenWallet as onBet and
 * onOpenHistory as onOpen.
 */
package games.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.soldedor.android.feature.games.GamesViewModel

internal class GamesScreenUpdater(
    private val isLoading: Boolean,
    private val contentPadding: PaddingValues,
    private val modifier: androidx.compose.ui.Modifier,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onOpenGame: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onOpenWallet: () -> Unit,
    private val onOpenHistory: () -> Unit,
    private val viewModel: GamesViewModel,
) {
    @Composable
    operator fun invoke(): Unit {
        GamesScreen(
            model = viewModel,
            isLoading = isLoading,
            contentPadding = contentPadding,
            modifier = modifier,
            onBack = onBack,
            onOpenGame = onRetry,
            onSelect = onOpenGame,
            onPlay = onOpenSettings,
            onBet = onOpenWallet,
            onOpen = onOpenHistory,
        )
    }
}
