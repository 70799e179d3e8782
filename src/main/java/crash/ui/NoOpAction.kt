/*
 * Does nothing when invoked; the id is not kept, so both instances act alike.
 */
package crash.ui

/**
 * A no-op action.
 */
class NoOpAction(
    id: Int,
) : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val FIRST_INSTANCE = NoOpAction(0)
        val SECOND_INSTANCE = NoOpAction(1)
    }
}
