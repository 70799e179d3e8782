/*
 * Turns one of four force-update operations on the view model into a no-argument callback, chosen
 * once by an integer code at construction.
 */
package app.nav

import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel

internal class ForceUpdateAction(private val viewModel: ForceUpdateViewModel, private val action: Int) :
    () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 pick install, retry and start; any other value, negatives included,
        // dismisses the update.
        when (action) {
            0 -> viewModel.installUpdate()
            1 -> viewModel.retryDownload()
            2 -> viewModel.startDownload()
            else -> viewModel.dismissUpdate()
        }
    }
}
