/*
 * Adapts the view model's code-change callback into a plain String-to-Unit function and passes
 * each new value straight through.
 */
package feature.more

import com.soldedor.android.feature.more.TwoFactorViewModel

internal class TwoFactorCodeChangeHandler(private val viewModel: TwoFactorViewModel) : (String) -> Unit {
                    override fun invoke(value: String) {
                        viewModel.onCodeChanged(value)
                    }
                }
