package forceupdate.ui

/** Base of the view model's coroutine bodies: a suspend block with no arguments. */
internal abstract class SuspendLambda0 {
    abstract suspend operator fun invoke()
}
