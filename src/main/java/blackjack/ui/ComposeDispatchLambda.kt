/*
 * Holds one untyped argument and a kind code. When composed, it casts the argument to the type
 * that kind expects and calls the matching composable: a card, a hand, an error card or a status
 * card.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import app.model.BlackjackHand
import app.model.Card
import feature.more.TwoFactorUiState
import feature.more.showErrorCard
import feature.more.showStatusCard

class ComposeDispatchLambda(
    val arg: Any,
    val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0, 1 or 2 is treated as a status card. An argument of the wrong type
        // for its kind fails the cast with ClassCastException.
        when (kind) {
            0 -> showCardDisplay(arg as Card)
            1 -> showHandDisplay(arg as BlackjackHand)
            2 -> showErrorCard(arg as String)
            else -> showStatusCard(arg as TwoFactorUiState)
        }
    }
}
