package app.login.ui

import androidx.compose.runtime.Composable
import app.miner.ui.showPauseOverlay
import theme.CasinoColors

/**
 * Binds a click handler and style so the chosen screen can be invoked with no arguments.
 */
class ScreenContentLambda(
    private val onClick: () -> Unit,
    private val style: CasinoColors,
    // 0 shows the success step, any other value the pause overlay
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> showSuccessStep(onClick, style)
            else -> showPauseOverlay(onClick, style)
        }
    }
}
