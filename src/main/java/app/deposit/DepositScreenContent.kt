/*
 * Holds the deposit screen's inputs in an object whose invoke composable passes every constructor
 * value unchanged to qrCodeCard, so callers build it once and render it by calling it.
 */
package app.deposit

import androidx.compose.runtime.Composable
import app.model.Asset
import theme.CasinoColors

class DepositScreenContent(
    private val address: String,
    private val networkName: String,
    private val network: Asset,
    private val copied: Boolean,
    private val onCopyClick: () -> Unit,
    private val onDoneClick: () -> Unit,
    private val isLoading: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        qrCodeCard(
            address = address,
            networkName = networkName,
            network = network,
            copied = copied,
            onCopyClick = onCopyClick,
            onDoneClick = onDoneClick,
            isLoading = isLoading,
            colors = colors
        )
    }
}
