/*
 * Launches the camera permission request through the given activity result launcher.
 */
package feature.more

internal suspend fun CameraPermissionRequestEffect(permissions: androidx.activity.result.ActivityResultLauncher<String>) {
                permissions.launch(android.Manifest.permission.CAMERA)
    }
