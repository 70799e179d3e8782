/*
 * Click handler for the set-default-currency dialog: action 0 confirms the change, and any other
 * value dismisses the dialog.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel

class SetDefaultCurrencyAction(
    private val viewModel: DiceViewModel,
    private val action: Int,
) : () -> Unit {

    override operator fun invoke() {
        // Both outer branches run the same inner check, so the result depends only on whether
        // action is 0.
        when (action) {
            0 -> {
                when (action) {
                    0 -> viewModel.confirmSetDefaultCurrency()
                    else -> viewModel.dismissSetDefaultCurrencyDialog()
                }
            }
            else -> {
                when (action) {
                    0 -> viewModel.confirmSetDefaultCurrency()
                    else -> viewModel.dismissSetDefaultCurrencyDialog()
                }
            }
        }
    }
}
