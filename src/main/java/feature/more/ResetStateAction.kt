/*
 * Resets the view model state when invoked, so it fits anywhere a () -> Unit callback is expected.
 */
package feature.more

import com.soldedor.android.feature.more.MoreViewModel

class ResetStateAction(private val viewModel: MoreViewModel, private val variant: Int) : () -> Unit {
    override operator fun invoke() {
        // Both variants reset the state
        when (variant) {
            0 -> viewModel.resetState()
            else -> viewModel.resetState()
        }
    }
}
