package app.deposit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.soldedor.android.feature.deposit.DepositViewModel
import app.model.Asset

@Composable
fun SelectAssetEffect(preselect: Asset?, vm: DepositViewModel, state: State<DepositUiState>) {
    // Hands the preselected asset to the ViewModel when it differs from the current selection.
    LaunchedEffect(preselect) {
        // Null leaves the selection alone; a later change of the current asset does not
        // re-run this, so the user's own selection is kept.
        if (preselect != null && preselect != state.value.asset) {
            vm.selectAsset(preselect)
        }
    }
}
