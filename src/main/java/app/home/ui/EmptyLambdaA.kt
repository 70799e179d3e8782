/*
 * A singleton no-argument function that does nothing when invoked.
 */
package app.home.ui

object EmptyLambdaA : () -> Unit {
    override fun invoke() {}
}
