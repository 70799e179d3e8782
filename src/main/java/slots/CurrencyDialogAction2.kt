/*
 * Callback for the set-default-currency dialog: kind 0 confirms the change, and any other kind
 * dismisses the dialog.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel

internal class CurrencyDialogAction2(
    private val model: SlotViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> model.confirmSetDefaultCurrency()
            else -> model.dismissSetDefaultCurrencyDialog()
        }
    }
}
