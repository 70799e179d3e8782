package feature.more

private suspend fun CameraPermissionRequestEffect(permissions: app.ui.ActivityPermissions) {
                // Requests the camera permission every time this effect runs.
                permissions.launch(android.Manifest.permission.CAMERA)
    }
