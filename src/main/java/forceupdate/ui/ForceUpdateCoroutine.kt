/*
 * Suspending action that casts the view model's repository to ForceUpdateRepo and awaits its
 * downloadStoredUpdate; a repository of another type makes the cast throw.
 */
package forceupdate.ui

import app.download.ForceUpdateRepo
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel

/**
 * Wywołuje downloadStoredUpdate() na repozytorium.
 */
internal class ForceUpdateCoroutine(
    private val viewModel: ForceUpdateViewModel,
) : SuspendLambda0() {
    override suspend operator fun invoke() {
        (viewModel.repository as ForceUpdateRepo).downloadStoredUpdate()
    }
}
