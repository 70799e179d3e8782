/*
 * Stateless no-op function object; calling it has no effect.
 */
package games.ui

object EmptyAction6 :  () -> Unit {
    override fun invoke(): Unit {
    }
}
