package app.dice

import app.model.BetDirection
import app.model.Currency
import app.model.DiceRollResult
import java.math.BigDecimal

/**
 * The dice screen's state, as DiceViewModel builds it. A roll's result first waits in
 * pendingResult; the screen reveals it (revealPendingResult) once its animation ends, which moves
 * it to result and applies the balance. pendingRoundId tells the reveals apart.
 */
data class DiceState(
    val balance: BigDecimal,
    val balanceLoading: Boolean,
    val currency: Currency,
    val pendingCurrency: Currency?,
    val bet: BigDecimal,
    val target: BigDecimal,
    val direction: BetDirection,
    val rolling: Boolean,
    val connecting: Boolean,
    val sessionActive: Boolean,
    /** The hub session's id the rolls are sent to. */
    val roundId: String?,
    val result: DiceRollResult?,
    val pendingResult: DiceRollResult?,
    val pendingBet: BigDecimal?,
    val pendingRoundId: Int,
    /** The last wins, oldest first, at most ten. */
    val history: List<BigDecimal>,
    val error: String?,
    val soundEnabled: Boolean,
    val vibrationEnabled: Boolean,
    /** A sound choice not yet saved; the screen shows it over soundEnabled. */
    val soundOverride: Boolean?,
    val vibrationOverride: Boolean?,
    val pendingDefaultCurrency: Currency?,
)
