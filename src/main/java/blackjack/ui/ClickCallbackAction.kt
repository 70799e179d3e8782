/*
 * Binds a nullable Currency callback to one currency as a no-argument click handler.
 */
package blackjack.ui

import app.model.Currency

class ClickCallbackAction(
    val action: ((Currency) -> Unit)?,
    val state: Currency,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 3, 4, 5, 6, 9 and 12 require a non-null action and throw NullPointerException
        // without one. Every other kind skips the call when action is null.
        when (kind) {
            0,
            3,
            4,
            5,
            6,
            9,
            12 -> action!!(state)

            else -> action?.invoke(state)
        }
    }
}
