package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

/**
 * Holds the arguments for one quick action. Invoking it forwards them unchanged to
 * WalletQuickAction.
 */
private class AssetIconContent(
    private val icon: ImageVector,
    private val label: String,
    private val tint: Color,
    private val onClick: () -> Unit,
    private val colors: CasinoColors,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() = WalletQuickAction(icon, label, tint, onClick, colors, modifier)
}
