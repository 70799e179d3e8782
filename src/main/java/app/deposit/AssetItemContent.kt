/*
 * Draws the asset at a lazy-list index as a chip. It is selected when it equals selectedAsset, and
 * taps are passed to onSelect.
 */
package app.deposit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Asset

class AssetItemContent(
    private val assets: List<Asset>,
    private val selectedAsset: Asset,
    private val onSelect: (Asset) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within assets, or the lookup throws.
        val asset: Asset = assets[index]
        val isSelected = asset == selectedAsset
        AssetChip(asset, isSelected, { onSelect(asset) })
    }
}
