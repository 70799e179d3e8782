/*
 * Lays out the withdrawal confirmation summary: an intro message, rows for asset, amount, network
 * fee and a highlighted total, then the destination address. The three amounts are fixed
 * constructor values. The asset name and address are read from the shared UI state on each
 * composition, so they can change while the amounts stay as passed in.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.CasinoColors
import com.soldedor.android.R
import java.math.BigDecimal

/**
 * The total is shown exactly as passed in; nothing here derives it from amount and networkFee.
 */
class ConfirmSummaryContent(
    private val colors: CasinoColors,
    private val amount: BigDecimal,
    private val networkFee: BigDecimal,
    private val total: BigDecimal,
    private val uiState: State<WithdrawUiState>,
) {

    @Composable
    operator fun invoke() {
        // Column with Top arrangement, so children stack from the top in call order.
        Column {
            Text(
                stringResource(R.string.withdraw_confirm_message),
                modifier = Modifier.padding(bottom = 16.dp),
                color = colors.textSecondary,
            )
            // Reading uiState.value during composition subscribes this composable to the state, so
            // a newly selected asset redraws every row that names it.
            WithdrawConfirmationRow(stringResource(R.string.withdraw_confirm_asset), uiState.value.selectedAsset.name, colors)
            // stripTrailingZeros with toPlainString drops trailing zeros without scientific
            // notation. For example, 1.500 shows as 1.5, and 100 (which stripTrailingZeros turns
            // into 1E+2) still shows as 100.
            WithdrawConfirmationRow(
                stringResource(R.string.withdraw_confirm_amount),
                amount.stripTrailingZeros().toPlainString() + " " + uiState.value.selectedAsset.name,
                colors,
            )
            WithdrawConfirmationRow(
                stringResource(R.string.withdraw_confirm_network_fee),
                networkFee.stripTrailingZeros().toPlainString() + " " + uiState.value.selectedAsset.name,
                colors,
            )
            Spacer(Modifier.height(8.dp))
            // The total row is the only highlighted one.
            WithdrawConfirmationRow(
                stringResource(R.string.withdraw_confirm_total),
                total.stripTrailingZeros().toPlainString() + " " + uiState.value.selectedAsset.name,
                colors,
                highlight = true,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.withdraw_confirm_to),
                modifier = Modifier.padding(bottom = 4.dp),
                color = colors.textSecondary,
                style = MaterialTheme.typography.labelMedium,
            )
            // The address comes from a call on the state and is shown without a line limit.
            Text(uiState.value.address(), color = colors.textPrimary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
