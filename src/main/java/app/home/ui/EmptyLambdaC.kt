/*
 * A singleton no-argument function that does nothing when invoked.
 */
package app.home.ui

object EmptyLambdaC : () -> Unit {
    override fun invoke() {}
}
