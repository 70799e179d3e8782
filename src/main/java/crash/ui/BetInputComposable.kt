/*
 * Wraps a fixed set of bet screen arguments as an object so the call can be passed around;
 * invoking it renders showMultiplierDisplay with exactly the values given at construction.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.model.CrashRoundStatus
import theme.CasinoColors
import java.math.BigDecimal

internal class BetInputComposable(
    private val uiState: State<CrashUiState>,
    private val amount: BigDecimal,
    private val roundStatus: CrashRoundStatus,
    private val colors: CasinoColors,
    private val selectedTab: Int,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        showMultiplierDisplay(uiState, amount, roundStatus, colors, selectedTab, modifier)
    }

}
