/*
 * Function object that passes its Int argument straight to the view model's revealPendingResult.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel

private class RevealPendingResultRef(
    private val viewModel: DiceViewModel
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        viewModel.revealPendingResult(p1)
    }
}
