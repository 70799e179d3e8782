/*
 * Suspending action that awaits dismiss() on the view model's repository; the repository must be a
 * ForceUpdateRepo for the cast to succeed.
 */
package forceupdate.ui

import app.download.ForceUpdateRepo
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel

/**
 * Wywołuje dismiss() na repozytorium.
 */
internal class UpdateCheckCoroutine(
    private val viewModel: ForceUpdateViewModel,
) : SuspendLambda0() {
    override suspend operator fun invoke() {
        (viewModel.repository as ForceUpdateRepo).dismiss()
    }
}
