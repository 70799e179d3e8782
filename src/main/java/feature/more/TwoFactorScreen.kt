/*
 * Builds the screen from the view model's uiState flow and picks one of three layouts below the
 * status card. When two-factor is enabled it shows the disable section, a code field and a red
 * button that opens a confirmation dialog. When a secret or an otpAuthUrl is present it shows the
 * setup card, a code field and a verify button; otherwise it shows the intro card and a start
 * button. The only local state is the dialog flag and the snackbar host, and everything else is
 * redrawn from each emitted state.
 */
package feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.more.TwoFactorViewModel
import theme.CasinoTheme

/**
 * Two-factor authentication: the status card, then either the setup steps (start, scan the QR or
 * copy the secret, enter a code) or, once on, the code and button that turn it off after a
 * confirmation.
 */
@Composable
fun TwoFactorScreen(
    onBack: () -> Unit,
    viewModel: TwoFactorViewModel = hiltViewModel(),
) {
    // The State itself is kept, not just its value, because the toast effect reads it when it
    // runs.
    val uiState = viewModel.uiState.collectAsState()
    // This snapshot drives the whole composition, and every branch below reads from it.
    val state = uiState.value
    val colors = CasinoTheme.colors
    // Remembered so the host survives recomposition; the toast effect posts to it and the
    // SnackbarHost at the bottom draws it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Whether the disable confirmation is open, remembered across recompositions; dismissing,
    // cancelling and confirming all set it back to false.
    val showDisableDialog = remember(BooleanStateInit.instance)
    // Every card on the screen shares one set of colours and one shape.
    val cardColors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    val cardShape = RoundedCornerShape(16.dp)

    // A toast from the view model shows once, then is cleared.
    LaunchedEffect(state.toast) { TwoFactorToastEffect(uiState, snackbarHostState, viewModel) }

    // The dialog is only composed while the flag is set.
    if (showDisableDialog.value) {
        AlertDialog(
            onDismissRequest = { showDisableDialog.value = false },
            icon = { TwoFactorWarningIcon(colors) },
            title = DisableTwoFactorDialogTitle,
            text = DisableTwoFactorDialogMessage,
            confirmButton = {
                TextButton(onClick = { showDisableDialog.value = false; viewModel.disable() }) {
                    // The confirm action first closes the dialog and then calls disable. The red
                    // bold label marks it as the destructive choice.
                    Text(stringResource(R.string.two_factor_disable), color = colors.dangerRed, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = { TextButton(onClick = { showDisableDialog.value = false }) { CloseButtonLabel(colors) } },
            containerColor = colors.cardBackground,
        )
    }

    // A Box lets the SnackbarHost overlay the bottom of the scrolling column.
    Box(modifier = Modifier.fillMaxSize()) {
        // statusBarsPadding comes before verticalScroll, so the scrolled content stays below the
        // status bar. Spacing between every child is 16dp.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { TwoFactorBackIcon(colors) }
                Spacer(Modifier.width(8.dp))
                // weight(1f) pushes the lock icon to the end of the header row.
                Text(
                    text = "Two-factor authentication",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    color = colors.textPrimary,
                )
                LockIconContent()()
            }
            // The status card is shown in every branch.
            Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                TwoFactorStatusCard(state, colors)
            }
            // The spinner is added alongside the content rather than replacing it, and the buttons
            // below are disabled while isLoading is true.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally), color = colors.goldAccent)
            }
            // An error offers to read the status again.
            state.errorMessage?.let { message ->
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    // Index 2 is the same action the refresh button at the bottom uses.
                    with(ErrorCardContent2(colors, message, TwoFactorActionLambda(viewModel, 2))) { invoke() }
                }
            }
            // enabled is checked first, so a secret left in the state does not bring back the
            // setup layout once two-factor is on.
            if (state.enabled) {
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    with(DisableSectionContent(colors)) { invoke() }
                }
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    // This is the same code field and handler as in the setup branch; both read
                    // and write the single state.code.
                    CodeInputCard(colors, "Authenticator code", state.codeError, state.code, TwoFactorCodeChangeHandler(viewModel))
                }
                // Turning it off asks first; the code typed above goes with the request.
                Button(
                    onClick = { showDisableDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isLoading && !state.isDisabling,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.dangerRed),
                ) { DisableSectionContent2(state, colors)(this) }
            } else if (state.secret != null || state.otpAuthUrl != null) {
                // Either field alone is enough to show the setup card, so SetupQrCardContent must
                // cope with one of them being null.
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    with(SetupQrCardContent(colors, state, LocalClipboardManager.current, LocalContext.current, state.isVerifying, LocalUriHandler.current)) { invoke() }
                }
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    CodeInputCard(colors, "Authenticator code", state.codeError, state.code, TwoFactorCodeChangeHandler(viewModel))
                }
                // Index 1 submits the code, and the button is disabled while loading or verifying
                // so a second tap cannot start another verify.
                Button(
                    onClick = TwoFactorActionLambda(viewModel, 1),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isLoading && !state.isVerifying,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.goldAccent, contentColor = colors.cardBackground),
                ) { with(SetupButtonContent(state, colors)) { invoke() } }
            } else {
                // With neither enabled set nor setup data present, the intro is shown.
                Card(modifier = Modifier.fillMaxWidth(), shape = cardShape, colors = cardColors) {
                    TwoFactorSetupSection(colors)(this)
                }
                // Only isLoading gates this button; isStarting is not checked here.
                Button(
                    onClick = TwoFactorActionLambda(viewModel, 0),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isLoading,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.goldAccent, contentColor = colors.cardBackground),
                ) { Text("Set up two-factor authentication", fontWeight = FontWeight.Bold) }
            }
            // The refresh button appears in every layout and runs the same index 2 action as the
            // error card.
            TextButton(onClick = TwoFactorActionLambda(viewModel, 2), modifier = Modifier.align(Alignment.CenterHorizontally)) {
                with(TwoFactorRefreshText(colors)) { invoke() }
            }
        }
        // The host is aligned to the Box's bottom centre, so snackbars float above the column
        // without scrolling with it.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp))
    }
}
