/*
 * Binds a BigDecimal callback to a stored amount as a no-argument action that passes that amount
 * on every call, whatever the kind.
 */
package blackjack.ui

import java.math.BigDecimal

class AmountCallbackAction(
    val action: (BigDecimal) -> Unit,
    val amount: BigDecimal,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> action(amount)
        }
    }
}
