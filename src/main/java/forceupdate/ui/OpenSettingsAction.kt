/*
 * Builds click actions that open system settings screens for the current app.
 */
package forceupdate.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

fun openSettingsForActionRequired(context: Context): () -> Unit = {
                context.openInstallPermissionSettings()
            }

fun openSettingsAction(context: Context): () -> Unit = {
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 (Android O) on, this opens the app's notification settings page,
                    // identified by the package-name extra.
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                } else {
                    // Older releases lack that screen, so this opens the general app details page
                    // through a package: URI instead.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${context.packageName}")
                    }
                }
                context.startActivity(intent)
            }
