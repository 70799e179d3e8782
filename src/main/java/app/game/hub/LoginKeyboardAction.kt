package app.game.hub

import androidx.compose.foundation.text.KeyboardActionScope
import com.soldedor.android.feature.login.LoginViewModel

// Submits the login form from the keyboard action when it is allowed.
internal fun loginKeyboardAction(
    isFormValid: Boolean,
    isLoading: Boolean,
    viewModel: LoginViewModel,
    onSuccess: () -> Unit,
): KeyboardActionScope.() -> Unit = {
    if (isFormValid && !isLoading) {
        // Runs only when the form is valid and no login is in flight, so pressing the keyboard
        // action again while a request is loading starts no second login; otherwise the press does
        // nothing.
        viewModel.login(onSuccess)
    }
}
