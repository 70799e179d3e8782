/*
 * Maps an integer action kind to one SecurityViewModel call.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel

internal class SecurityActionHandler(
    private val viewModel: SecurityViewModel,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 both close the confirmation, and 2 logs out other devices. Any other value
        // reloads the sessions.
        when (actionKind) {
            0 -> viewModel.closeConfirm()
            1 -> viewModel.closeConfirm()
            2 -> viewModel.logoutOtherDevices()
            else -> viewModel.loadSessions()
        }
    }
}
