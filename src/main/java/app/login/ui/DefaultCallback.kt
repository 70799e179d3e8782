/*
 * Callback that does nothing; EMPTY is one shared instance to reuse.
 */
package app.login.ui

internal class DefaultCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val EMPTY = DefaultCallback()
    }
}
