package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel

/**
 * Shared lambda: [kind] 0 toggles the bet on number [n], 1 passes [n] to a callback,
 * any other value returns the value parameter at index [n] of a descriptor.
 */
class BetToggleLambda(private val target: Any, private val n: Int, private val kind: Int) :
    () -> Any {
    /**
     * The casts are unchecked; a target of the wrong type for its kind throws ClassCastException
     * when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // Kinds 0 and 1 return Unit, so the callback's own result is discarded.
        0 -> {
            (target as RouletteViewModel).toggleBet(NumberBet(n))
            Unit
        }
        1 -> {
            (target as (Int) -> Any?)(n)
            Unit
        }
        else -> (target as w8.c_2).O()[n] as w8.m0_2
    }
}
