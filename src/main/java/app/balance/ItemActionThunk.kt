package app.balance

import app.model.Asset

// Invokes the asset callback with the bound asset
class ItemActionThunk(
    private val action: (Asset) -> Unit,
    private val item: Asset,
    private val kind: Int
) : () -> Unit {
    /**
     * Calls action with the asset bound at construction, on every invocation.
     */
    override fun invoke() = action(item)
}
