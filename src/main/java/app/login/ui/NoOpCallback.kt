package app.login.ui

// Callback that does nothing, with a shared instance.
internal class NoOpCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        /**
         * It holds no state, so one instance serves every caller.
         */
        val EMPTY = NoOpCallback()
    }
}
