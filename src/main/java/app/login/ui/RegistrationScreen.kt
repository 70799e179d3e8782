/*
 * Lays out the registration screen from RegistrationViewModel's state. It collects uiState, works
 * out whether the address is well formed and whether submit is allowed, and passes the State
 * holder itself to helper composables that build the form, the submit label and the exit dialog's
 * buttons. Every action goes to the view model or to the callbacks: submit passes onSuccess to
 * viewModel.register, the sign-in link calls onBack, and both back paths only raise
 * showExitDialog.
 */
package app.login.ui

import android.util.Patterns
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.login.RegistrationViewModel
import theme.CasinoTheme

/**
 * Registration: e-mail verified by a mailed code, password and confirmation, then the account is
 * created. Back, the system back included, asks first, since the form and a sent code would be
 * lost; the sign-in link leaves at once.
 */
@Composable
fun RegistrationScreen(
    onSuccess: () -> Unit,
    onBack: () -> Unit,
    viewModel: RegistrationViewModel = hiltViewModel()
) {
    // collectAsState recomposes this screen on each emission. The holder itself, not just its
    // value, is handed to the form and submit helpers so they read the current value themselves.
    val uiState = viewModel.uiState.collectAsState()
    // Snapshot for this composition; reading value here is what subscribes the screen to later
    // changes.
    val state = uiState.value
    val colors = CasinoTheme.colors
    // Shared by the header button, the system back handler and the dialog's buttons; true means
    // the exit dialog is on screen.
    val showExitDialog = remember { mutableStateOf(false) }

    // The code request needs a valid address; submit also needs the address verified and the
    // password rules the view model checks again on submit.
    val isEmailValid = state.email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(state.email).matches()
    // For example, with a verified, well-formed address, password "abcdefgh" (8 characters) equal
    // to its confirmation and no request running, submit is enabled; "abcdefg" (7) or any mismatch
    // disables it. It also stays off while isRegistering or isVerifying, so a second tap cannot
    // start another registration.
    val canSubmit = isEmailValid && state.isEmailVerified && state.password.length >= 8 &&
        state.password == state.confirmPassword && !state.isRegistering && !state.isVerifying

    // While this screen is composed, the system back only opens the dialog; it never pops the
    // screen directly.
    BackHandler { showExitDialog.value = true }

    // verticalScroll comes before both paddings, so the scroll area fills the screen and the
    // system-bar insets plus 16 dp sit inside the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(WindowInsets.systemBars.asPaddingValues())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Opens the same dialog as the system back instead of calling onBack, so both ways out
            // ask first.
            IconButton(
                onClick = { showExitDialog.value = true },
                modifier = Modifier
                    .size(40.dp)
                    .background(colors.headerButtonBackground, CircleShape)
            ) {
                BackIconContent(colors)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.login_register),
            color = colors.goldAccent,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
            shape = RoundedCornerShape(20.dp)
        ) {
            // The helper returns a content lambda that is invoked at once with the Card's column
            // scope.
            RegistrationFormContent(viewModel, colors, isEmailValid, uiState)(this)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Tapping here sends no form values; register works from the view model's own state. When
        // disabled, the button uses the gold accent at 30% alpha.
        Button(
            onClick = { viewModel.register(onSuccess) },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = canSubmit,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.goldAccent,
                contentColor = colors.cardBackground,
                disabledContainerColor = colors.goldAccent.copy(alpha = 0.3f)
            )
        ) {
            RegistrationSubmitContent(colors, uiState)(this)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Unlike the other back paths, this link calls onBack directly with no dialog.
        TextButton(onClick = onBack) { with(SignInLinkText(colors)) { invoke() } }
    }

    // Leave pops the screen; stay only closes the dialog.
    if (showExitDialog.value) {
        // Dismissing by tapping outside or pressing back only clears the flag, the same as
        // staying.
        AlertDialog(
            onDismissRequest = { showExitDialog.value = false },
            confirmButton = { RegisterButton(colors, onBack, showExitDialog)() },
            dismissButton = { RegistrationScreenContent(showExitDialog, colors)() },
            title = { ExitDialogTitleText() },
            text = { RegistrationExitDialogMessage() },
            containerColor = colors.cardBackground
        )
    }
}
