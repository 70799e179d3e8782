/*
 * Packs several grid callbacks into a single function type, and kind decides which behaviour
 * invoke runs. The companion holds one shared instance per kind, so callers pass a prebuilt object
 * instead of creating a new lambda. invoke casts its argument to the type that kind expects.
 * Pairing an instance with the wrong argument type therefore throws ClassCastException.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import games.ui.GameItem

/**
 * Shared grid callbacks selected by [kind]: span providers for section items
 * and key providers for game items.
 */
class HomeGridItemConfig(val kind: Int) : (Any) -> Any? {
    companion object {
        val spanFullWidth = HomeGridItemConfig(0)
        val allKeyPrefixed = HomeGridItemConfig(1)
        val spanFullWidth2 = HomeGridItemConfig(2)
        val spanFullWidth3 = HomeGridItemConfig(3)
        val popularKey = HomeGridItemConfig(4)
        val spanFullWidth4 = HomeGridItemConfig(5)
        val newGameKey = HomeGridItemConfig(6)
        val allGamesContentType = HomeGridItemConfig(7)
        val popularContentType = HomeGridItemConfig(8)
        val newGamesContentType = HomeGridItemConfig(9)
    }

    override fun invoke(value: Any): Any? {
        // Kinds 7 to 9, and any other number, fall to else and return null. The three content-type
        // instances therefore produce null.
        return when (kind) {
            0 -> span(value as LazyGridItemSpanScope)
            1 -> allGamesKey(value as GameItem)
            2 -> span2(value as LazyGridItemSpanScope)
            3 -> span3(value as LazyGridItemSpanScope)
            4 -> popularKey(value as GameItem)
            5 -> span4(value as LazyGridItemSpanScope)
            6 -> newGameKey(value as GameItem)
            else -> null
        }
    }

    private fun span(it: LazyGridItemSpanScope): GridItemSpan {
        // Every span variant returns three columns and never reads the scope.
        return GridItemSpan(3)
    }

    private fun allGamesKey(game: GameItem): String {
        // With the prefix, a game with id "42" gets the key "all_42" here, while the popular and
        // new-game keys use the bare "42".
        return "all_${game.id}"
    }

    private fun span2(it: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }

    private fun span3(it: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }

    private fun popularKey(game: GameItem): String {
        return game.id
    }

    private fun span4(it: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }

    private fun newGameKey(game: GameItem): String {
        return game.id
    }
}
