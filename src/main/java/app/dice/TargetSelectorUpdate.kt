/*
 * Composable lambda that passes its stored slider settings and onSelect callback unchanged to
 * DiceSlider each time it is invoked.
 */
package app.dice

import androidx.compose.runtime.Composable
import theme.CasinoColors

class TargetSelectorUpdate(
    private val weight: Float,
    private val enabled: Boolean,
    private val count: Int,
    private val isSelected: Boolean,
    private val isChecked: Boolean,
    private val onSelect: (Float) -> Unit,
    private val uiState: CasinoColors,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DiceSlider(weight, enabled, count, isSelected, isChecked, onSelect, uiState)
    }
}
