/*
 * Turns a crash view model into a no-argument action: branch 1 cashes out, and any other value
 * places a bet.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel

internal class CrashActionRef(
    private val viewModel: CrashViewModel,
    private val branch: Int,
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            1 -> viewModel.cashOut()
            else -> viewModel.placeBet()
        }
    }
}
