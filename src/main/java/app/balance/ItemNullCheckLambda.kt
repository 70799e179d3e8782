package app.balance

import app.model.Asset

// No-op asset callback
object ItemNullCheckLambda : (Asset) -> Unit {
    /**
     * Ignores its asset, so any callback routed here has no effect.
     */
    override fun invoke(it: Asset) {}
}
