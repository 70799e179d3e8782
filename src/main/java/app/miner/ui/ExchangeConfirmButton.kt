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
    // The click runs onExchange with the amount while the shared isExchanging flag is set, as
    // app.deposit.DepositActionLambda kind 3 does (that class builds only with the screens of every
    // kind it serves). enabled comes only from the caller.
    Button(
        onClick = {
            isExchanging.value = true
            onExchange(amount)
            isExchanging.value = false
        },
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
