/*
 * Asks the view model to auto-login once neither a login nor a code request is in progress,
 * passing a RecreateThenRunAction built from context and onAutoLogin.
 */
package app.login.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.soldedor.android.feature.login.LoginViewModel

@Composable
fun LoginAutoLoginEffect(
    viewModel: LoginViewModel,
    loginState: State<LoginUiState>,
    context: Context,
    onAutoLogin: () -> Unit
) {
    val state = loginState.value
    // Keying on both flags restarts the effect whenever either one changes and cancels the
    // previous run. The check reads loginState.value again to get the latest state.
    LaunchedEffect(state.isLoading, state.isRequestingCode) {
        if (!loginState.value.isLoading && !loginState.value.isRequestingCode) {
            viewModel.autoLoginIfReady(RecreateThenRunAction(context, onAutoLogin))
        }
    }
}
