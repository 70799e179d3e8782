package feature.withdraw.ui

import app.model.SavedWithdrawAddress

/**
 * Passes a saved address to the callback: the entry itself for kind 0,
 * otherwise its id.
 */
class InvokeCallbackAction(
    private val callback: (Any?) -> Unit,
    private val item: SavedWithdrawAddress,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0, including negatives, passes the id instead of the entry.
        when (kind) {
            0 -> callback(item)
            else -> callback(item.id)
        }
    }
}
