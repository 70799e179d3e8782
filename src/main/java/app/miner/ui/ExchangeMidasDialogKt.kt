/*
 * Shows a dialog for exchanging a MIDAS balance at a given rate and reports the chosen amount
 * through onExchange. The typed text is parsed into an amount. That amount drives three derived
 * values: an estimated XMID result, an enable flag for the confirm button, and one validation
 * message. An in-flight flag is held as a MutableState object so that ExchangeConfirmButton can
 * write it, while this function reads it as a key for the enable flag.
 */
package app.miner.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.model.MidasExchangeRate
import com.soldedor.android.R
import theme.CasinoColors
import java.math.BigDecimal

@Composable
fun ExchangeMidasDialog(
    currentMidasBalance: BigDecimal,
    rate: MidasExchangeRate?,
    onExchange: (BigDecimal) -> Unit,
    onDismiss: () -> Unit,
    colors: CasinoColors,
) {
    // amountText holds the raw field text. isExchanging is written only by ExchangeConfirmButton,
    // through the state it is handed.
    var amountText by remember { mutableStateOf("") }
    // The state object itself is kept, not just its delegated value, because it is passed whole to
    // ExchangeConfirmButton below.
    val isExchangingState = remember { mutableStateOf(false) }
    val isExchanging by isExchangingState

    // Text that does not parse counts as zero, so the field can hold partial input without
    // failing. For example, "", "." and "1.2.3" all give BigDecimal.ZERO. This is recomputed only
    // when amountText changes.
    val amount = remember(amountText) {
        amountText.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    // Zero whenever the rate is missing or the amount is not positive, so negative input like "-3"
    // gives no estimate. With an amount of 10 and a midasToXmidRate of 0.5, the estimate is 5.
    val estimatedXmid = remember(amount, rate) {
        if (rate != null && amount > BigDecimal.ZERO) {
            amount.multiply(rate.midasToXmidRate)
        } else {
            BigDecimal.ZERO
        }
    }

    // Every condition must hold. With a balance of 100 and a minExchangeAmount of 10, an amount of
    // 5 fails, 50 passes and 150 fails. isExchanging is a key so the button disables as soon as
    // ExchangeConfirmButton sets the flag.
    val canExchange = remember(amount, rate, currentMidasBalance, isExchanging) {
        rate != null &&
            amount >= rate.minExchangeAmount &&
            amount <= currentMidasBalance &&
            !isExchanging
    }

    // Tapping outside the dialog and pressing the dismiss button both route to the same onDismiss
    // callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            ExchangeMidasTitle(colors = colors)()
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Current balance
                Text(
                    text = stringResource(R.string.miner_exchange_balance, currentMidasBalance.toPlainString()),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // Exchange rate info
                if (rate != null) {
                    Text(
                        text = stringResource(R.string.miner_exchange_rate, rate.midasToXmidRate.toPlainString()),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = stringResource(R.string.miner_exchange_minimum, rate.minExchangeAmount.toPlainString()),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // Amount input
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.miner_exchange_amount)) },
                    placeholder = { Text("0.00") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedTextColor = colors.textPrimary,
                            unfocusedTextColor = colors.textPrimary,
                        ),
                )

                // Max button
                TextButton(
                    onClick = { amountText = currentMidasBalance.toPlainString() },
                ) {
                    // The onClick above writes the balance with toPlainString, so the field never
                    // shows exponent notation. The text also parses back to exactly the balance,
                    // which passes the amount <= balance check.
                    Text(stringResource(R.string.miner_max_button))
                }

                // Estimated exchange result
                if (estimatedXmid > BigDecimal.ZERO) {
                    // The estimate card appears whenever the rate is present and the amount is
                    // positive, even if the amount is below the minimum or above the balance.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = colors.goldAccent.copy(alpha = 0.2f),
                            ),
                    ) {
                        // The content is built from the estimated XMID value, not from the MIDAS
                        // amount that was typed.
                        with(ExchangeMidasContent(colors = colors, amount = estimatedXmid)) { invoke() }
                    }
                }

                // Validation messages
                if (amount > BigDecimal.ZERO) {
                    // Only one message shows at a time, and the balance check wins. With a balance
                    // of 5, a minimum of 10 and an amount of 8, only the insufficient-balance text
                    // appears. A zero or unparseable amount shows no message.
                    if (amount > currentMidasBalance) {
                        Text(
                            text = stringResource(R.string.miner_exchange_insufficient),
                            color = colors.dangerRed,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else if (rate != null && amount < rate.minExchangeAmount) {
                        Text(
                            text = stringResource(R.string.miner_exchange_min_amount, rate.minExchangeAmount.toPlainString()),
                            color = colors.dangerRed,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
        confirmButton = {
            ExchangeConfirmButton(
                enabled = canExchange,
                colors = colors,
                onExchange = onExchange,
                amount = amount,
                isExchanging = isExchangingState,
            )
        },
        dismissButton = {
            ExchangeMidasButton(onClick = onDismiss, colors = colors)()
        },
        containerColor = colors.cardBackground,
    )
}
