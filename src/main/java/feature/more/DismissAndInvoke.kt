/*
 * Callback that always calls viewModel.dismiss first and only then onConfirm.
 */
package feature.more

import com.soldedor.android.feature.more.QrLoginViewModel

internal class DismissAndInvoke(
    private val viewModel: QrLoginViewModel,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dismiss()
        onConfirm()
    }
}
