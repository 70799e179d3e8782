/*
 * Shared empty callback object whose invocation does nothing and returns Unit.
 */
package app.wallet.ui

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
