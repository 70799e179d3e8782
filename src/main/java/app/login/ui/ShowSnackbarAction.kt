/*
 * Shows a snackbar with the error text, and does nothing when it is null.
 */
package app.login.ui

import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbarAction(error: String?, snackbarHostState: SnackbarHostState) {
    error?.let { snackbarHostState.showSnackbar(message = it) }
}
