/*
 * Puts the amount into the text state, clears any error, then calls onDone with null.
 */
package app.dice

import androidx.compose.runtime.MutableState
import java.math.BigDecimal

private class PlainAmountUpdater(
    private val amount: BigDecimal,
    private val onDone: (String?) -> Unit,
    private val amountState: MutableState<String?>,
    private val errorState: MutableState<String?>
) {
    suspend fun run() {
        // toPlainString avoids exponent notation, so 1E+3 becomes "1000".
        amountState.value = amount.toPlainString()
        errorState.value = null
        onDone(null)
    }
}
