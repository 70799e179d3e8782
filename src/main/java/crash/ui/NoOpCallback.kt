/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package crash.ui

/**
 * No-op callback.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
