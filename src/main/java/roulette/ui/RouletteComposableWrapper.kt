/*
 * Captures the arguments of NumberBetButton in an object, so the button can be passed where a
 * no-argument composable is expected and drawn with the stored values.
 */
package roulette.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.CasinoColors

class RouletteComposableWrapper(
    private val index: Int, private val enabled: Boolean, private val onClick: () -> Unit, private val theme: CasinoColors,  private val modifier: Modifier
) : @Composable () -> Unit {
    /**
     * Runs [NumberBetButton] again with the same arguments on recomposition.
     */
    @Composable
    override fun invoke() {
        NumberBetButton(index, enabled, onClick, theme, modifier)
    }
}
