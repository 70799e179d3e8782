package trading

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.deposit.DepositActionLambda
import com.soldedor.android.feature.trading.TradingViewModel

@Composable
fun ColumnScope.KlineOptionsMenu(
    viewModel: TradingViewModel,
    menuExpanded: MutableState<Boolean>,
) {
    // One item per view-model option, shown upper-cased. A click passes the unmodified option, not
    // the displayed text, to the view model, and closes the menu.
    viewModel.klineOptions.forEach { option ->
        DropdownMenuItem(
            text = {
                Text(
                    text = option.uppercase(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            },
            onClick = { DepositActionLambda(viewModel, option, menuExpanded, 8)() },
        )
    }
}
