/*
 * Defines a private empty callback; invoking it has no effect.
 */
package app.wallet.ui

private val noopActionA: () -> Unit = {}
