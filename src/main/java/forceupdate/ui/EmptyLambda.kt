/*
 * Stateless no-op callback for wherever a () -> Unit is required.
 */
package forceupdate.ui

internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
