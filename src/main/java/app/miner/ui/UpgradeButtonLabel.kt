/*
 * Shows an upgrade's cost followed by a coin-bag emoji as text inside a button row.
 */
package app.miner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class UpgradeButtonLabel(private val upgrade: Upgrade) {
    @Composable operator fun RowScope.invoke() { Text(text = "${upgrade.cost}💰") }
}
