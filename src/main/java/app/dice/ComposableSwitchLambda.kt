/*
 * Selects a game's top bar by an integer tag and passes the shared flags, callbacks and colors on
 * to it. Tags 0, 1 and 2 read the two untyped values as a balance and a currency. Any other tag
 * reads them as two extra callbacks.
 */
package app.dice

import androidx.compose.runtime.Composable
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * The suppression covers the casts to a function type in the else branch, whose parameter types
 * can't be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ComposableSwitchLambda(
    tag: Int,
    firstValue: Any?,
    secondValue: Any?,
    showBalance: Boolean,
    showFallbackReasonBorder: Boolean,
    showFallbackReasonBadge: Boolean?,
    isTestAccount: Boolean?,
    callback1: () -> Unit,
    callback2: () -> Unit,
    callback3: () -> Unit,
    colors: CasinoColors,
) {
            // A value that doesn't fit its tag makes the cast throw ClassCastException during
            // composition. For example, tag 0 with a lambda as firstValue throws.
            when (tag) {
                0 -> DiceTopBar(firstValue as BigDecimal,
        secondValue as Currency,
        showBalance,
        showFallbackReasonBorder,
        showFallbackReasonBadge,
        isTestAccount,
        callback1,
        callback2,
        callback3,
        colors)
                1 -> showRouletteTopBar(firstValue as BigDecimal,
        secondValue as Currency,
        showBalance,
        showFallbackReasonBorder,
        showFallbackReasonBadge,
        isTestAccount,
        callback1,
        callback2,
        callback3,
        colors)
                2 -> showSlotTopBar(firstValue as BigDecimal,
        secondValue as Currency,
        showBalance,
        showFallbackReasonBorder,
        showFallbackReasonBadge,
        isTestAccount,
        callback1,
        callback2,
        callback3,
        colors)
                // The miner top bar takes two more callbacks in place of balance and currency
                else -> showMinerTopBar(showBalance,
        showFallbackReasonBorder,
        showFallbackReasonBadge,
        isTestAccount,
        callback1,
        callback2,
        callback3,
        firstValue as () -> Unit,
        secondValue as () -> Unit,
        colors)
            }
}
