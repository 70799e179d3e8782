/*
 * Passes a single untyped value to one of two view-model bet actions, chosen by the action id
 * fixed at construction.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import java.math.BigDecimal

internal class BetActionReference(
    private val viewModel: RouletteViewModel,
    private val actionId: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (actionId) {
            // Any id other than 0 means a bet amount; the cast throws if the value's type does not
            // match the id.
            0 -> viewModel.toggleBet(value as RouletteBet)
            else -> viewModel.setBetAmount(value as BigDecimal)
        }
    }
}
