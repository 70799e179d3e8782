package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel

class TwoFactorActionLambda(
    private val viewModel: TwoFactorViewModel,
    private val action: Int
) : () -> Unit {

    // The action code picks which two-factor step to run
    override fun invoke() {
        // Any code other than 0 or 1, negatives included, runs checkStatus.
        when (action) {
            0 -> viewModel.startSetup()
            1 -> viewModel.verifySetup()
            else -> viewModel.checkStatus()
        }
    }
}
