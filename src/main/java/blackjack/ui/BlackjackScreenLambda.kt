/*
 * Captures six flags, five click callbacks and the casino colours so they can be passed around as
 * a plain composable lambda. When composed, it calls ActionButtons with them in the same order.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

class BlackjackScreenLambda(
    val flagA: Boolean,
    val flagB: Boolean,
    val flagC: Boolean,
    val flagD: Boolean,
    val flagE: Boolean,
    val flagF: Boolean,
    val actionA: () -> Unit,
    val actionB: () -> Unit,
    val actionC: () -> Unit,
    val actionD: () -> Unit,
    val actionE: () -> Unit,
    val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButtons(
            flagA, flagB, flagC, flagD, flagE, flagF,
            actionA, actionB, actionC, actionD, actionE, colors
        )
    }
}
