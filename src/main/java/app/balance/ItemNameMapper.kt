package app.balance

import app.model.Asset

// Maps an asset to its enum name (kind 0) or to null (any other kind)
class ItemNameMapper(private val kind: Int) : (Asset) -> String? {
    /**
     * Shared instances: nameGetter yields the asset name, and nullGetter always yields null.
     */
    companion object {
        val nameGetter = ItemNameMapper(0)
        val nullGetter = ItemNameMapper(1)
    }

    override fun invoke(asset: Asset): String? = when (kind) {
        0 -> asset.name
        else -> null
    }
}
