package app.balance

import java.math.BigDecimal

/**
 * Holds a balance the game hub pushed (BalanceChanged) while a round is under way, so the screen
 * keeps the balance it shows during the round and takes the pushed one when the round ends. The
 * pushes carry whole balances, so only the latest one is kept.
 */
class BalanceBuffer {
    private var held: BigDecimal? = null

    /**
     * A pushed balance: while [busy] it is held and null is returned, so the caller leaves its
     * balance as it is; otherwise the hold is dropped and the balance is returned to be shown.
     */
    @Synchronized
    fun reconcile(balance: BigDecimal, busy: Boolean): BigDecimal? {
        if (busy) {
            held = balance
            return null
        }
        held = null
        return balance
    }

    /** The balance to show once a round ends: the one held since, if any, else [balance]. */
    @Synchronized
    fun adjust(balance: BigDecimal): BigDecimal {
        val pushed = held
        held = null
        return pushed ?: balance
    }

    /** Drops a held balance; a session's own balance replaces it. */
    @Synchronized
    fun clear() {
        held = null
    }
}
