/*
 * Callable object that does nothing when invoked and returns Unit.
 */
package feature.more

private object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
