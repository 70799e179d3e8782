/*
 * Maps an integer index to one fixed value and passes it to the callback whenever the object is
 * called as a no-argument function. The values are bet directions, main tabs and roulette bet
 * singletons. invoke sends every index to select, and select does the actual lookup.
 */
package app.dice

import app.home.ui.MainTab
import app.model.BetDirection
import roulette.ui.BlackBet
import roulette.ui.EvenBet
import roulette.ui.FirstColumnBet
import roulette.ui.FirstDozenBet
import roulette.ui.HighBet
import roulette.ui.LowBet
import roulette.ui.OddBet
import roulette.ui.RedBet
import roulette.ui.SecondColumnBet
import roulette.ui.SecondDozenBet
import roulette.ui.ThirdColumnBet
import roulette.ui.ThirdDozenBet

// Passes the value chosen by index to the callback.
private class ActionDispatcher(private val index: Int, private val onSelect: (Any) -> Unit) : Function0<Unit> {
    /**
     * Every branch, including else, calls select(), so calling this is the same as calling
     * select() directly; the index is only read inside select.
     */
    override fun invoke() {
        when (index) {
            0 -> select()
            1 -> select()
            2 -> select()
            3 -> select()
            4 -> select()
            5 -> select()
            6 -> select()
            7 -> select()
            8 -> select()
            9 -> select()
            10 -> select()
            11 -> select()
            12 -> select()
            13 -> select()
            14 -> select()
            15 -> select()
            16 -> select()
            17 -> select()
            else -> select()
        }
    }

    /**
     * Indices 0–1 give bet directions, 2–5 give tabs and 6–17 give roulette bets, so the callback
     * has to take Any to accept all of them.
     */
    fun select() {
        when (index) {
            0 -> {
                onSelect(BetDirection.Over)
            }
            1 -> {
                onSelect(BetDirection.Under)
            }
            2 -> {
                onSelect(MainTab.HOME)
            }
            3 -> {
                onSelect(MainTab.GAMES)
            }
            4 -> {
                onSelect(MainTab.WALLET)
            }
            5 -> {
                onSelect(MainTab.PROFILE)
            }
            6 -> {
                onSelect(LowBet.instance)
            }
            7 -> {
                onSelect(EvenBet.instance)
            }
            8 -> {
                onSelect(RedBet.instance)
            }
            9 -> {
                onSelect(BlackBet.instance)
            }
            10 -> {
                onSelect(OddBet.instance)
            }
            11 -> {
                onSelect(HighBet.instance)
            }
            12 -> {
                onSelect(FirstDozenBet.instance)
            }
            13 -> {
                onSelect(SecondDozenBet.instance)
            }
            14 -> {
                onSelect(ThirdDozenBet.instance)
            }
            15 -> {
                onSelect(FirstColumnBet.instance)
            }
            16 -> {
                onSelect(SecondColumnBet.instance)
            }
            17 -> {
                onSelect(ThirdColumnBet.instance)
            }
            else -> {
                // Any index outside 0..17, for example -1 or 18, passes the string "0" instead of
                // a typed value.
                onSelect("0")
            }
        }
    }
}
