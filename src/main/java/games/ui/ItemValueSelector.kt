/*
 * A callable selector that maps an item to a key by a fixed kind: a transaction id, a game item
 * id, a pipe-joined string of a list's ids, or null.
 */
package games.ui

import app.model.Transaction

class ItemValueSelector(
    private val selectorKind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (selectorKind) {
            0 -> (p1 as Transaction).id
            1 -> (p1 as GameItem).id
            // Example: a list of two game items with ids "a" and "b" gives "a|b"; each element
            // goes through NAME_SELECTOR, so it must be a GameItem whose id is a CharSequence.
            2 -> (p1 as List<*>).joinToString("|") { NAME_SELECTOR(it) as CharSequence }
            else -> null
        }
    }

    companion object {
        val ID_SELECTOR = ItemValueSelector(0)
        val NAME_SELECTOR = ItemValueSelector(1)
        val ROW_JOINER = ItemValueSelector(2)
        /**
         * Kinds 3 and 4 reach the else branch and return null for any input.
         */
        val NULL_SELECTOR_3 = ItemValueSelector(3)
        val NULL_SELECTOR_4 = ItemValueSelector(4)
    }
}
