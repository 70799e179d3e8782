package app.wallet.ui

import app.model.Asset
import app.model.Transaction

// Kind 0 selects a transaction's id, kind 1 an asset's name; other kinds yield null.
private class FieldSelector private constructor(private val kind: Int) : (Any) -> Any? {
    companion object {
        val ID_SELECTOR = FieldSelector(0)
        val NAME_SELECTOR = FieldSelector(1)
        val FALLBACK_SELECTOR = FieldSelector(2)
        val NULL_SELECTOR = FieldSelector(3)
    }

    /**
     * Kinds 2 and 3 both yield null. A wrong argument type throws ClassCastException.
     */
    override fun invoke(it: Any): Any? = when (kind) {
        0 -> (it as Transaction).id
        1 -> (it as Asset).name
        else -> null
    }
}
