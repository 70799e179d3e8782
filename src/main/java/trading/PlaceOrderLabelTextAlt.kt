/*
 * Private composable lambda drawing the given text in red, same as PlaceOrderLabelText does.
 */
package trading

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.deposit.redColor

private class PlaceOrderLabelTextAlt(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text, color = redColor)
    }
}
