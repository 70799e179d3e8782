/*
 * Captures a kind code, a multiplier and colors, and on invocation renders either the combo
 * effects or the roulette result chip with them.
 */
package app.miner.ui

import androidx.compose.runtime.Composable
import roulette.ui.ResultChip as showResultChip
import theme.CasinoColors

/**
 * Wrapper for composable effects (showComboEffects, showResultChip).
 */
class ComposableWrapperLambda(
    private val kind: Int,
    private val multiplier: Int,
    private val accent: CasinoColors,
) {
    companion object {
        const val KIND_COMBO_EFFECTS = 0
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            // Only kind 0 selects ComboEffects; any other kind renders the result chip from the
            // same arguments.
            KIND_COMBO_EFFECTS -> ComboEffects(multiplier, accent)
            else -> showResultChip(multiplier, accent)
        }
    }
}
