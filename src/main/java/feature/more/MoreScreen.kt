/*
 * Builds the More screen: a header above a scrolling list with an account section, a support
 * section and a logout button, plus the dialogs those rows open. Four remembered booleans in
 * MoreScreen decide which of the FAQ, support, about and logout-confirmation dialogs is shown;
 * menu rows only set a flag, and each dialog's dismiss clears its own. Logout goes from the
 * confirm button to vm.performLogout, and the screen then reacts to vm.state: a success state
 * calls onLogout and then vm.resetState, and an error state shows a dialog that calls
 * vm.resetState. Support and about links go through openUrl, which shows a toast when starting the
 * view activity throws.
 */
package feature.more

import com.soldedor.android.feature.more.MoreViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import theme.CasinoColors
import theme.CasinoTheme

/**
 * Fires an ACTION_VIEW intent for the string parsed as a URI. The parse and startActivity both sit
 * inside runCatching, so any thrown failure, such as no installed app handling the URI, becomes a
 * short toast instead of a crash. A successful start shows nothing.
 */
fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }.onFailure {
        Toast.makeText(context, context.getString(R.string.more_support_open_failed), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shows exactly three question-and-answer rows from string resources inside the shared dialog
 * frame. Each row keeps its own expanded flag, so several answers can be open at once, and all of
 * them collapse again when the dialog leaves composition.
 */
@Composable
private fun FaqHelpDialog(onDismiss: () -> Unit) {
    val colors = CasinoTheme.colors
    HelpAlertDialogScaffold(
        title = stringResource(R.string.more_faq),
        onDismiss = onDismiss
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            FaqExpandableRow(
                question = stringResource(R.string.faq_question_1),
                answer = stringResource(R.string.faq_answer_1)
            )
            // A 1dp line in the theme border color goes only between rows and not after the last
            // one, so the dialog ends on the final question.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colors.borderColor)
            )
            FaqExpandableRow(
                question = stringResource(R.string.faq_question_2),
                answer = stringResource(R.string.faq_answer_2)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colors.borderColor)
            )
            FaqExpandableRow(
                question = stringResource(R.string.faq_question_3),
                answer = stringResource(R.string.faq_answer_3)
            )
        }
    }
}

/**
 * Shows the version line and two link rows. Each row shows the raw URL as its subtitle and passes
 * that same string to onLinkClick, which MoreScreen routes to openUrl.
 */
@Composable
private fun AboutHelpDialog(
    versionName: String,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    termsUrl: String,
    privacyUrl: String
) {
    val colors = CasinoTheme.colors
    HelpAlertDialogScaffold(
        title = stringResource(R.string.more_about),
        onDismiss = onDismiss
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // versionName is the value computed once in MoreScreen, so this line shows the dash
            // fallback when the package lookup failed or returned no name.
            Text(
                text = stringResource(R.string.more_version, versionName),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textSecondary
            )
            SupportLinkRow(
                title = stringResource(R.string.more_terms),
                subtitle = termsUrl,
                onClick = { onLinkClick(termsUrl) }
            )
            SupportLinkRow(
                title = stringResource(R.string.more_privacy),
                subtitle = privacyUrl,
                onClick = { onLinkClick(privacyUrl) }
            )
        }
    }
}

/**
 * Offers four contact rows whose titles are fixed literals rather than string resources, so they
 * stay the same in every locale. Each row displays its value and passes the identical string to
 * openLinkAction. Whether that opens anything depends on the string parsing into a URI that some
 * installed app can view; otherwise openUrl shows its failure toast.
 */
@Composable
private fun SupportHelpDialog(
    onDismiss: () -> Unit,
    openLinkAction: (String) -> Unit,
    emailAddress: String,
    telegramHandle: String,
    xHandle: String,
    discordInvite: String
) {
    val colors = CasinoTheme.colors
    HelpAlertDialogScaffold(
        title = stringResource(R.string.more_support),
        onDismiss = onDismiss
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.more_support_description),
                style = MaterialTheme.typography.bodyMedium,
                color = colors.textSecondary
            )
            SupportLinkRow(
                title = "Email",
                subtitle = emailAddress,
                onClick = { openLinkAction(emailAddress) }
            )
            SupportLinkRow(
                title = "Telegram",
                subtitle = telegramHandle,
                onClick = { openLinkAction(telegramHandle) }
            )
            SupportLinkRow(
                title = "X",
                subtitle = xHandle,
                onClick = { openLinkAction(xHandle) }
            )
            SupportLinkRow(
                title = "Discord",
                subtitle = discordInvite,
                onClick = { openLinkAction(discordInvite) }
            )
        }
    }
}

/**
 * Shared frame for the three help dialogs. Its only button is Close, and that button calls the
 * same onDismiss as tapping outside or pressing back, so each caller clears its visibility flag in
 * one place. The caller's content fills the text slot and takes textSecondary as its default
 * content color.
 */
@Composable
private fun HelpAlertDialogScaffold(
    title: String,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val colors = CasinoTheme.colors
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.common_close), color = colors.goldAccent)
            }
        },
        title = { Text(text = title, fontWeight = FontWeight.SemiBold) },
        text = { content() },
        containerColor = colors.cardBackground,
        titleContentColor = colors.textPrimary,
        textContentColor = colors.textSecondary,
    )
}

/**
 * Tappable row with a bold title, a secondary subtitle and a trailing arrow, used for every link
 * in the support and about dialogs.
 */
@Composable
private fun SupportLinkRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    val colors = CasinoTheme.colors
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // 12dp rounded corners. Padding comes after clickable, so the whole padded area responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.cardBackgroundLight)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 lets the text take the leftover width, so the arrow stays at the end even
        // when the subtitle is a long URL.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = colors.textPrimary
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = colors.textSecondary
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = colors.textMuted
        )
    }
}

/**
 * Question row that opens and closes its answer. The flag lives in plain remember, so it belongs
 * to this row alone and is lost whenever the row leaves composition.
 */
@Composable
private fun FaqExpandableRow(
    question: String,
    answer: String
) {
    var expanded by remember { mutableStateOf(false) }
    val colors = CasinoTheme.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole question row is the click target, and each tap flips expanded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = question,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = colors.textPrimary
            )
            // A single down arrow also serves as the collapse hint by turning 180 degrees while
            // open. The turn happens at once and is not animated.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 0f),
                tint = colors.textMuted
            )
        }
        // The answer expands and fades in and out with AnimatedVisibility's default transitions,
        // and it takes no space once hidden.
        AnimatedVisibility(visible = expanded) {
            Text(
                text = answer,
                modifier = Modifier.padding(bottom = 10.dp),
                style = MaterialTheme.typography.bodySmall,
                color = colors.textSecondary
            )
        }
    }
}

/**
 * Full-width card in the danger color at 15% alpha with centered text. Tapping it only calls
 * onClick, which in MoreScreen opens the confirmation dialog and does not log out directly.
 */
@Composable
private fun LogoutButton(onClick: () -> Unit) {
    val colors = CasinoTheme.colors
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.dangerRed.copy(alpha = 0.15f)),
        shape = RoundedCornerShape(16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.more_logout),
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = colors.dangerRed
            )
        }
    }
}

/**
 * Entry composable. In standalone mode the back button shows and the system bar insets set the
 * paddings; in embedded mode a spacer replaces the back button and the caller's contentPadding
 * goes to the list. vm defaults to the Hilt-provided MoreViewModel.
 */
@Composable
fun MoreScreen(
    onBack: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenSecurity: () -> Unit,
    onOpenQrLogin: () -> Unit,
    onLogout: () -> Unit,
    embedded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
    vm: MoreViewModel = hiltViewModel()
) {
    // Collected with by, so each new logout state recomposes the screen and is checked in the when
    // below.
    val logoutState by vm.state.collectAsState()
    // These four flags use remember, not rememberSaveable, so an open dialog closes if the
    // activity is recreated, for example on rotation.
    var showFaq by remember { mutableStateOf(false) }
    var showSupport by remember { mutableStateOf(false) }
    var showAbout by remember { mutableStateOf(false) }
    var showLogoutConfirm by remember { mutableStateOf(false) }
    // Raw system bar heights; they matter only in standalone mode, where they are compared with
    // the minimum paddings below.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val colors = CasinoTheme.colors
    val context = LocalContext.current
    // Computed once for each application context instead of on every recomposition, because it
    // calls into PackageManager.
    val versionName = remember(context.applicationContext) {
        val appContext = context.applicationContext
        try {
            // API 33 and above use the PackageInfoFlags overload. Older versions use the int-flags
            // overload, which is deprecated on newer SDKs, so the warning is suppressed.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.packageManager.getPackageInfo(
                    appContext.packageName,
                    PackageManager.PackageInfoFlags.of(0),
                )
            } else {
                @Suppress("DEPRECATION")
                appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            }
            packageInfo.versionName
        } catch (e: Exception) {
            null
        } ?: "—"
    }

    // The dialogs are emitted before the layout. An AlertDialog renders in its own window, so its
    // place in composition does not shift the list.
    if (showSupport) {
        SupportHelpDialog(
            onDismiss = { showSupport = false },
            openLinkAction = { url -> openUrl(context, url) },
            emailAddress = stringResource(R.string.help_link_mail),
            telegramHandle = stringResource(R.string.help_link_telegram),
            xHandle = stringResource(R.string.help_link_x),
            discordInvite = stringResource(R.string.help_link_discord)
        )
    }

    if (showFaq) {
        FaqHelpDialog(onDismiss = { showFaq = false })
    }

    if (showAbout) {
        AboutHelpDialog(
            versionName = versionName,
            onDismiss = { showAbout = false },
            onLinkClick = { url -> openUrl(context, url) },
            termsUrl = stringResource(R.string.help_link_terms),
            privacyUrl = stringResource(R.string.help_link_privacy)
        )
    }

    // Second step of logout: only the confirm button in this dialog calls into the view model.
    if (showLogoutConfirm) {
        AlertDialog(
            onDismissRequest = { showLogoutConfirm = false },
            confirmButton = {
                Button(
                    onClick = {
                        showLogoutConfirm = false
                        vm.performLogout()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = colors.dangerRed)
                ) {
                    Text(stringResource(R.string.more_logout))
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutConfirm = false }) {
                    Text(stringResource(R.string.common_cancel), color = colors.textSecondary)
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.more_logout),
                    fontWeight = FontWeight.SemiBold
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.more_logout_confirm_message),
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            containerColor = colors.cardBackground,
            titleContentColor = colors.textPrimary,
            textContentColor = colors.textSecondary
        )
    }

    // Reacts to the view model's logout state; any state other than success or error shows
    // nothing.
    when (val state = logoutState) {
        is LogoutSuccessState -> {
            // Keyed on the state object, so the effect starts once for a given success value and
            // does not start again on recomposition. onLogout runs before resetState, so the
            // callback has fired before the reset can take the state out of this branch, which
            // would remove the effect and cancel its coroutine.
            LaunchedEffect(state) {
                onLogout()
                vm.resetState()
            }
        }
        is LogoutErrorState -> {
            // The error dialog has no local flag and shows while the state is an error. Both
            // outside dismissal and Close ask vm.resetState to clear it, and state.message is
            // shown as received from the state.
            AlertDialog(
                onDismissRequest = { vm.resetState() },
                confirmButton = {
                    TextButton(onClick = { vm.resetState() }) {
                        Text(stringResource(R.string.common_close), color = colors.goldAccent)
                    }
                },
                title = { Text(stringResource(R.string.more_logout_failed)) },
                text = { Text(state.message) },
                containerColor = colors.cardBackground,
                titleContentColor = colors.textPrimary,
                textContentColor = colors.textSecondary
            )
        }
        else -> Unit
    }

    // In standalone mode the top padding is the larger of 8dp and the status bar height: a 24dp
    // bar gives 24dp, and a 0dp inset gives 8dp. Embedded mode uses a flat 8dp.
    val finalScreenTopPadding = if (embedded) 8.dp else 8.dp.coerceAtLeast(topInset)
    // Embedded mode passes the caller's contentPadding through unchanged, so the 16dp side margins
    // of standalone mode apply only if the caller includes them. The standalone bottom padding is
    // the larger of 24dp and the navigation bar: a 48dp bar gives 48dp.
    val finalScreenBottomPadding = if (embedded) {
        contentPadding
    } else {
        PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp.coerceAtLeast(bottomInset))
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The header sits outside the LazyColumn, so it stays fixed while the sections scroll.
        ProfileHeader(
            onBack = onBack,
            showBack = !embedded,
            colors = colors,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = finalScreenTopPadding,
                    end = 16.dp,
                    bottom = 8.dp
                )
        )

        // Stable string keys identify the three items, and spacedBy puts 16dp between them.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = finalScreenBottomPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Секция: Аккаунт
            item(key = "section_account") {
                ProfileSection(icon = "👤", title = stringResource(R.string.more_account)) {
                    // Account rows forward straight to the navigation callbacks passed into
                    // MoreScreen.
                    ProfileMenuItem(
                        icon = Icons.Default.Settings,
                        title = stringResource(R.string.more_profile),
                        subtitle = stringResource(R.string.more_profile_subtitle),
                        tint = colors.iconTint,
                        showDivider = true,
                        onClick = onOpenSettings
                    )
                    ProfileMenuItem(
                        icon = Icons.Default.Lock,
                        title = stringResource(R.string.more_security),
                        subtitle = stringResource(R.string.more_security_subtitle),
                        tint = colors.oddsUp,
                        showDivider = true,
                        onClick = onOpenSecurity
                    )
                    // Only the last row in each section passes showDivider as false, so the card
                    // ends without a trailing line.
                    ProfileMenuItem(
                        icon = Icons.Default.QrCodeScanner,
                        title = stringResource(R.string.more_qr_login),
                        subtitle = stringResource(R.string.more_qr_login_subtitle),
                        tint = colors.iconTint,
                        showDivider = false,
                        onClick = onOpenQrLogin
                    )
                }
            }

            // Секция: Служба поддержки
            item(key = "section_support") {
                ProfileSection(icon = "❓", title = stringResource(R.string.more_support)) {
                    // Support rows open local dialogs by setting flags instead of navigating away.
                    ProfileMenuItem(
                        icon = Icons.AutoMirrored.Filled.Help,
                        title = stringResource(R.string.more_faq),
                        subtitle = stringResource(R.string.more_faq_subtitle),
                        tint = colors.goldLight,
                        showDivider = true,
                        onClick = { showFaq = true }
                    )
                    ProfileMenuItem(
                        icon = Icons.Default.Info,
                        title = stringResource(R.string.more_contact_us),
                        subtitle = stringResource(R.string.more_contact_us_subtitle),
                        tint = colors.iconTint,
                        showDivider = true,
                        onClick = { showSupport = true }
                    )
                    // The about subtitle formats the same cached versionName that the about dialog
                    // shows.
                    ProfileMenuItem(
                        icon = Icons.Default.ExitToApp,
                        title = stringResource(R.string.more_about),
                        subtitle = stringResource(R.string.more_about_subtitle, versionName),
                        tint = colors.textMuted,
                        showDivider = false,
                        onClick = { showAbout = true }
                    )
                }
            }

            // Logout button
            item(key = "logout") {
                // Opens the confirmation only; the logout waits for the dialog's confirm button.
                LogoutButton(onClick = { showLogoutConfirm = true })
            }
        }
    }
}

/**
 * Header row holding a back control or a placeholder, the screen title, and a round gradient badge
 * with a fixed letter.
 */
@Composable
private fun ProfileHeader(
    onBack: () -> Unit,
    showBack: Boolean,
    colors: CasinoColors,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the back button is hidden, a 40dp spacer of the same size keeps the title at the
        // same horizontal offset in both modes.
        if (showBack) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .size(40.dp)
                    .background(colors.cardBackgroundLight, CircleShape)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = colors.textPrimary
                )
            }
        } else {
            Spacer(modifier = Modifier.size(40.dp))
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Weighted so the title fills the gap and pushes the badge to the far end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.more_title),
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                color = colors.textPrimary
            )
        }
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    Brush.radialGradient(
                        colors = listOf(colors.goldAccent, colors.goldDark)
                    ),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "M",
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = colors.cardBackground
            )
        }
    }
}

/**
 * Section block with a short text label and a title above a rounded card. content is laid out in a
 * Column, so several menu rows stack vertically inside one card.
 */
@Composable
private fun ProfileSection(
    title: String,
    icon: String,
    content: @Composable () -> Unit
) {
    val colors = CasinoTheme.colors
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = icon, fontSize = 18.sp)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = colors.textPrimary
            )
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
        ) {
            Column {
                content()
            }
        }
    }
}

/**
 * Menu row with a tinted icon tile, a title, an optional subtitle and a trailing arrow. It is
 * internal, so it is visible across the module. The tint colors the icon and, at 15% alpha, the
 * 40dp tile behind it.
 */
@Composable
internal fun ProfileMenuItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    tint: Color = CasinoTheme.colors.iconTint,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    val colors = CasinoTheme.colors
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(tint.copy(alpha = 0.15f), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The icon uses the title as its content description, while the trailing arrow has
                // none.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(22.dp),
                    tint = tint
                )
            }
            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                    color = colors.textPrimary
                )
                // With a null subtitle, both the 2dp gap and the text are skipped, so the row
                // shrinks to the title's height.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.textSecondary
                    )
                }
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.textMuted
            )
        }
        // The divider's 70dp start inset equals the 16dp row padding plus the 40dp tile plus the
        // 14dp spacer, so the line begins under the title text and not under the icon.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 70.dp, end = 16.dp)
                    .height(1.dp)
                    .background(colors.borderColor)
            )
        }
    }
}
