/*
 * A shared single-argument function that ignores its input and always returns null.
 */
package blackjack.ui

object NullReturningFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
