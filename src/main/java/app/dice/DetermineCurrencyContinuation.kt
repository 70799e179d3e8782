/*
 * Stores the resumed result, then returns the view model's determineDefaultCurrency call made with
 * a null argument.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel

private class DetermineCurrencyContinuation(
    private val viewModel: DiceViewModel
) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return viewModel.determineDefaultCurrency(null)
    }
}
