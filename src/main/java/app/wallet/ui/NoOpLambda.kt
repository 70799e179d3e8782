/*
 * Second empty callback object; invoking it does nothing and returns Unit.
 */
package app.wallet.ui

private object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
