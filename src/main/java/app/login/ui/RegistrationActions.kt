package app.login.ui

import com.soldedor.android.feature.login.RegistrationViewModel

// Action id 0 toggles "remember me"; any other id requests a code.
internal class RegistrationActions(
    private val viewModel: RegistrationViewModel,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        // The branch is fixed by the id given at construction; negative ids also request a code.
        if (actionId == 0) {
            viewModel.toggleRememberMe()
        } else {
            viewModel.requestCode()
        }
    }
}
