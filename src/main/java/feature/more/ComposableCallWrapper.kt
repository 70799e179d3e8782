/*
 * Implements the no-argument composable function type so one object can render any of six More
 * screen composables, each receiving the same onLogout callback.
 */
package feature.more

import androidx.compose.runtime.Composable

// Re-invokes one of the More screen composables, selected by type.
class ComposableCallWrapper(
    private val paddingValues: Int,
    private val type: Int,
    private val onLogout: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Types 0 through 4 each pick one composable; any other value, including negatives, falls
        // through to the permission rationale.
        when (type) {
            0 -> ShowLogoutButton(onLogout)
            1 -> ShowTwoFactorCard(onLogout)
            2 -> ShowAuthRequiredDialog(onLogout)
            3 -> ShowSuccessDialog(onLogout)
            4 -> ShowFaqHelp(onLogout)
            else -> ShowPermissionRationale(onLogout)
        }
    }
}
