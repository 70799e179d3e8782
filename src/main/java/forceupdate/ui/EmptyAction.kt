package forceupdate.ui

// Empty action lambda (no-op)
internal object EmptyAction : () -> Unit {
    /**
     * Invoking this has no side effects, so it serves as a placeholder callback.
     */
    override inline fun invoke() { }
}
