/*
 * Draws the asset selector as a lazy-list item, reading the current asset from observed UI state
 * and passing each pick to the view model's selectAsset.
 */
package app.deposit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.deposit.DepositViewModel
import theme.CasinoColors

class AssetSectionItem(
    private val colors: CasinoColors,
    private val state: State<DepositUiState>,
    private val model: DepositViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AssetSelector(state.value.asset, { model.selectAsset(it) }, colors)
    }
}
