/*
 * A singleton callback that does nothing when invoked, returning Unit.
 */
package games.ui

object EmptyAction :  () -> Unit {
    override fun invoke(): Unit {
    }
}
