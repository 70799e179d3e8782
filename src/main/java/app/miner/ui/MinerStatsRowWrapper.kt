/*
 * Private composable that passes its five arguments unchanged to showMinerBottomBar and adds no
 * layout of its own.
 */
package app.miner.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
private fun MinerStatsRowWrapper(
    tapCount: Int,
    perfectCount: Int,
    veinCount: Int,
    shieldCount: Int,
    theme: CasinoColors
) {
    showMinerBottomBar(tapCount, perfectCount, veinCount, shieldCount, theme)
}
