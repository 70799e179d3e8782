/*
 * Ignores its argument and returns whatever determineDefaultCurrency yields when it is passed
 * null.
 */
package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel

internal class DetermineCurrencyContinuation(
    private val viewModel: RouletteViewModel,
) {
    suspend fun invoke(result: Any?): Any? = viewModel.determineDefaultCurrency(null)
}
