/*
 * Fills a lazy grid with the roulette screen's sections in a fixed order: the animated wheel item,
 * controls, bet presets, a title, the bet grid, the screen item, one button per number from 1 to
 * 36, and a stats item when there are past wins. The class implements Function1, so an instance
 * can be passed wherever a LazyGridScope builder lambda is expected. Its Animatable and mutable
 * state holders go only to AnimatedGridItem. The sections that read state or handle bets share
 * uiState and viewModel.
 */
package roulette.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.balance.ItemKeyFunction
import com.soldedor.android.feature.roulette.RouletteViewModel
import theme.CasinoColors

internal class RouletteGridContent(
    private val ballOffset: Animatable<Float, AnimationVector1D>,
    private val ballSpin: Animatable<Float, AnimationVector1D>,
    private val wheelScale: Animatable<Float, AnimationVector1D>,
    private val tileFade: Animatable<Float, AnimationVector1D>,
    private val glowAlpha: Animatable<Float, AnimationVector1D>,
    private val pulseAlpha: Animatable<Float, AnimationVector1D>,
    private val colors: CasinoColors,
    private val sizeProgress: MutableFloatState,
    private val selectionState: MutableState<Boolean>,
    private val offsetProgress: MutableFloatState,
    private val uiState: State<RouletteUiState>,
    private val viewModel: RouletteViewModel,
) : Function1<LazyGridScope, Unit> {
    /**
     * Items appear in the order they are added here, and each takes its span from
     * GridItemSpanProvider.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.item(
            span = GridItemSpanProvider.ANIMATED_ITEM_SPAN,
            content = AnimatedGridItem(
                ballOffset,
                ballSpin,
                wheelScale,
                tileFade,
                glowAlpha,
                pulseAlpha,
                colors,
                sizeProgress,
                selectionState,
                offsetProgress,
                uiState,
            )
        )
        lazyGridScope.item(
            span = GridItemSpanProvider.CONTROLS_ITEM_SPAN,
            content = ControlsGridItem(colors, uiState))
        lazyGridScope.item(
            span = GridItemSpanProvider.BET_PRESETS_ITEM_SPAN,
            content = BetPresetsGridItem(uiState, colors, viewModel))
        lazyGridScope.item(
            span = GridItemSpanProvider.BET_PLACED_TITLE_SPAN,
            content = BetPlacedTitle(colors))
        lazyGridScope.item(
            span = GridItemSpanProvider.BET_GRID_ITEM_SPAN,
            content = BetGridItemContent(uiState,colors,viewModel))
        lazyGridScope.item(
            span = GridItemSpanProvider.SCREEN_ITEM_SPAN,
            content = { RouletteScreenItem(colors, uiState, viewModel) })
        // The range starts at 1, so this block makes no button for zero. The key function, the
        // content-type function and the item lambda all share this list, so index i maps to number
        // i + 1.
        val numbers = (1..36).toList()
        lazyGridScope.items(
            numbers.size,
            key = ItemKeyFunction(
                GridItemSpanProvider.NUMBER_KEY,
                numbers,
                26),
            contentType = ItemKeyFunction(
                GridItemSpanProvider.NUMBER_CONTENT_TYPE,
                numbers,
                27
            )) {
                index ->
            val number = numbers[index]
            val number1 = number
            // contains relies on NumberBet's equals, so a button counts as bet on when an equal
            // NumberBet is in the current selection.
            val hasBet = uiState.value.selectedBets.contains(NumberBet(number1))
            showNumberBetButton(
                number = number1,
                hasBet = hasBet,
                onToggleBet = BetToggleLambda(viewModel, number1,0),
                colors = colors
            )
        }
        // The check runs each time this builder runs, so the stats item appears only once lastWins
        // has at least one entry.
        if (uiState.value.lastWins.isNotEmpty()) {
            lazyGridScope.item(
                span = GridItemSpanProvider.STATS_ITEM_SPAN,
                content = StatsGridItem(colors, uiState) )
        }
    }
}
