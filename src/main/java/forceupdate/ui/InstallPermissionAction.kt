/*
 * Decides what the install-permission action does, based on a constructor flag and the package
 * manager's answer at the moment of the call.
 */
package forceupdate.ui

import android.content.Context

class InstallPermissionAction(
    private val canRequestInstalls: Boolean,
    private val context: Context,
    private val onMarkWaitingInstall: () -> Unit,
    private val onOpenInstallSettings: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Branches are tried in order. With the flag set and installs allowed, it calls
        // onMarkWaitingInstall. With the flag set but installs not allowed, it calls
        // openInstallPermissionSettings. With the flag clear, it calls onOpenInstallSettings.
        when {
            canRequestInstalls && context.packageManager.canRequestPackageInstalls() -> onMarkWaitingInstall()
            canRequestInstalls -> context.openInstallPermissionSettings()
            else -> onOpenInstallSettings()
        }
    }
}
