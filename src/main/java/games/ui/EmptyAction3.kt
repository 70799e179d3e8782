/*
 * Singleton () -> Unit callback whose invoke has an empty body.
 */
package games.ui

object EmptyAction3 :  () -> Unit {
    override fun invoke(): Unit {
    }
}
