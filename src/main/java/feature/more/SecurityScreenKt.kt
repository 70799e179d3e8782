/*
 * Builds the security settings screen: a header pinned above a scrolling list of cards, driven by
 * the state flow of SecurityViewModel. The screen collects that state once and passes either the
 * delegated value or the State holder to the dialog and item builders, so the list and the delete
 * dialog recompose together when sessions, loading, error or the pending confirmation change. Each
 * card is a private composable that draws a full-width Card with 16dp rounded corners and hands
 * its inner layout to a separate content function. A public show wrapper exposes each card and the
 * header.
 */
package feature.more

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.Session
import com.soldedor.android.R
import com.soldedor.android.feature.more.SecurityViewModel
import theme.CasinoColors
import theme.CasinoTheme

@Composable
fun SecurityScreen(
    onBack: () -> Unit,
    onSessionClick: () -> Unit = {},
    model: SecurityViewModel = hiltViewModel(),
) {
    // The State holder is kept alongside the delegated value because the dialog's confirm button
    // and several item builders take the holder itself rather than a snapshot of the state.
    val uiState = model.state.collectAsState()
    val state by uiState
    // The two insets feed the paddings below. With a 24dp status bar the header's top padding
    // becomes 32dp, and with a 48dp navigation bar the list's bottom padding becomes 72dp.
    val statusBar = WindowInsets.statusBars.asPaddingValues()
    val navBar = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors

    // The dialog is shown only while a session is awaiting confirmation. Dismissing it by tapping
    // outside or pressing back goes to closeConfirm, the same as the dismiss button's role.
    if (state.confirmSessionId != null) {
        // Unlike the dismiss button, the confirm button is not wrapped in a lambda here.
        // SecurityActionButton is called directly and its result is used as the button slot.
        AlertDialog(
            onDismissRequest = { model.closeConfirm() },
            confirmButton = SecurityActionButton(model, uiState, colors),
            dismissButton = { SecurityButton(model, colors) },
            title = { Text(stringResource(R.string.security_delete), fontWeight = FontWeight.Bold) },
            containerColor = colors.cardBackground,
            titleContentColor = colors.textPrimary,
            textContentColor = colors.textSecondary,
        )
    }

    Column(modifier = Modifier
        .fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // The header sits in the Column outside the LazyColumn, so it stays in place while the
        // cards scroll beneath it.
        SecurityHeader(
            onBack = onBack,
            colors = colors,
            modifier = Modifier.padding(
                start = 16.dp, top = statusBar.calculateTopPadding() + 8.dp, end = 16.dp, bottom = 8.dp,
            ),
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = navBar.calculateBottomPadding() + 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The cards in order: security info, two-factor link, the sessions header and the
            // log-out-others card, then loading, error and one card a session. ActionLambda's kind 8
            // lays out the same; its file stays out of the build for its other kinds.
            item { UpdateChangedFlagsAction() }
            item { SecurityScreenItem(onSessionClick) }
            item { SecurityActiveSessionsItem(colors) }
            item { SecurityItemContent(model, uiState) }
            // The large spinner only while there are no sessions yet; once there are, the small
            // one below the list takes its place.
            if (state.isLoading && state.sessions.isEmpty()) {
                // The builder returns a lambda, which is invoked with the item scope as its
                // receiver. The same pattern is used for the error, session and small-loading
                // items.
                item { SecurityLoadingItem(colors)(this) }
            }
            // The error card only when there are no sessions to show.
            if (state.error != null && state.sessions.isEmpty()) {
                item { SecurityErrorBanner(uiState, model)(this) }
            }
            val sessions = state.sessions
            // Session ids are used as item keys, so they must be unique. LazyColumn throws on a
            // duplicate key. Keys also keep each card's item state attached to its session when
            // the list changes.
            items(sessions.size, key = { sessions[it].id }) { SecurityListItem(sessions, model)(this, it) }
            // Together with the check above, at most one spinner shows while loading: the large
            // one for an empty list, the small one after the sessions.
            if (state.isLoading && state.sessions.isNotEmpty()) {
                item { SecurityLoadingItem2(colors)(this) }
            }
        }
    }
}

@SuppressLint("NewApi")
@Composable
private fun SessionCard(session: Session, onClick: () -> Unit) {
    val colors = CasinoTheme.colors
    // The whole card is the click target, and its content function receives no callback.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        SessionCardContent(session, colors)
    }
}

@Composable
fun showSessionCard(session: Session, onClick: () -> Unit) {
    SessionCard(session, onClick)
}

@Composable
private fun TwoFactorCard(onClick: () -> Unit) {
    val colors = CasinoTheme.colors
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        TwoFactorCardContent(colors)
    }
}

@Composable
fun showTwoFactorCard(onClick: () -> Unit) {
    TwoFactorCard(onClick)
}

@Composable
private fun BulkLogoutCard(onLogout: () -> Unit, disabled: Boolean) {
    val colors = CasinoTheme.colors
    // This card has no click handler of its own. Both the logout action and the disabled flag go
    // to the content builder, which decides how they are used.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        with(BulkLogoutCardContent(disabled, colors, onLogout)) { invoke() }
    }
}

@Composable
fun showBulkLogoutCard(onLogout: () -> Unit, disabled: Boolean) {
    BulkLogoutCard(onLogout, disabled)
}

@Composable
private fun SecurityInfoCard() {
    val colors = CasinoTheme.colors
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
    ) {
        SecurityInfoCardContent(colors)
    }
}

@Composable
fun showSecurityInfoCard() {
    SecurityInfoCard()
}

@Composable
private fun ErrorCard(message: String, onClick: () -> Unit) {
    val colors = CasinoTheme.colors
    // The background is the danger red at 15% alpha, so the error card tints the page rather than
    // using the normal card background.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.dangerRed.copy(alpha = 0.15f)),
    ) {
        with(ErrorCardContent2(colors, message, onClick)) { invoke() }
    }
}

@Composable
fun showErrorCard(message: String, onClick: () -> Unit) {
    ErrorCard(message, onClick)
}

@Composable
private fun SecurityHeader(onBack: () -> Unit, colors: CasinoColors, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back button is a 40dp circle on the lighter card color, matching the size of the
        // badge at the row's other end.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(colors.cardBackgroundLight, CircleShape),
        ) {
            SecurityBackIcon(colors)()
        }
        Spacer(Modifier.width(16.dp))
        // Weight 1f lets the title take all the width the button, spacer and badge leave free,
        // which pushes the badge to the trailing edge.
        Text(
            text = stringResource(R.string.security_title),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = colors.textPrimary,
            modifier = Modifier.weight(1f),
        )
        // The badge uses the gold accent at 20% alpha behind a centered 20sp emoji.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(colors.goldAccent.copy(alpha = 0.2f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text("🛡️", fontSize = 20.sp)
        }
    }
}

@Composable
fun showSecurityHeader(onBack: () -> Unit, colors: CasinoColors, modifier: Modifier) {
    SecurityHeader(onBack, colors, modifier)
}
