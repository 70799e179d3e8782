package app.miner.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deposit.DepositActionLambda
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

/** Confirm exchange button with processing indicator. */
@Composable
fun ExchangeConfirmButton(
    enabled: Boolean,
    colors: CasinoColors,
    onExchange: (BigDecimal) -> Unit,
    amount: BigDecimal,
    isExchanging: MutableState<Boolean>,
) {
    // The click goes to DepositActionLambda with the amount and the shared isExchanging state.
    // enabled comes only from the caller.
    Button(
        onClick = DepositActionLambda(onExchange, amount, isExchanging, 3),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = colors.goldAccent),
    ) {
        // Reading isExchanging here recomposes the button when it changes, swapping the label for
        // a spinner.
        if (isExchanging.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = colors.cardBackground,
            )
        } else {
            Text(stringResource(R.string.miner_exchange_button))
        }
    }
}
