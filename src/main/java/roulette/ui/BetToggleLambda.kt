package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel

/**
 * Shared lambda: [kind] 0 toggles the bet on number [n], any other value passes [n] to a callback.
 * (The kind that read a kotlin-reflect descriptor's value parameter was library code; the app never
 * built it.)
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
        else -> {
            (target as (Int) -> Any?)(n)
            Unit
        }
    }
}
