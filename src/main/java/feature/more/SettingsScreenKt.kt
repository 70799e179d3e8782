@file:OptIn(ExperimentalMaterial3Api::class)

package feature.more

import com.soldedor.android.feature.more.SettingsViewModel
import android.app.Activity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import app.flows.LockTimeout
import app.flows.PinCodeStore
import app.i18n.LanguageNames
import app.model.ThemeMode
import theme.CasinoTheme
import kotlinx.coroutines.launch

// ═════════════════════════════════════════════════════════════════
// Styled Bottom Sheet — rounded top + cardBackground fill + emoji header;
// uses M3 [ModalBottomSheet].
// ═════════════════════════════════════════════════════════════════

@Composable
private fun StyledBottomSheet(
    sheetState: SheetState,
    title: String,
    emoji: String,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val colors = CasinoTheme.colors
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = colors.cardBackground
    ) {
        // navigationBarsPadding keeps the last option above the navigation bar inside the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 16.dp)
                .navigationBarsPadding()
        ) {
            // Sheet header
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = 16.dp)) {
                // This badge matches the 40dp gold circle in SettingsHeader.
                Box(modifier = Modifier
                    .size(40.dp)
                    .background(colors.goldAccent.copy(alpha = 0.2f), CircleShape),
                    contentAlignment = Alignment.Center) {
                    Text(emoji, fontSize = 20.sp)
                }
                Spacer(Modifier.width(12.dp))
                Text(
                    text = title,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            content()
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Theme Bottom Sheet
// ═════════════════════════════════════════════════════════════════

@Composable
private fun ThemeBottomSheet(sheetState: SheetState, theme: ThemeMode, onSelect: (ThemeMode) -> Unit, onDismiss: () -> Unit) {
    val options = listOf(
        Pair(ThemeMode.Light, Pair(stringResource(R.string.theme_light), "☀️")),
        Pair(ThemeMode.Dark, Pair(stringResource(R.string.theme_dark), "🌙")),
        Pair(ThemeMode.System, Pair(stringResource(R.string.theme_system), "📱"))
    )
    StyledBottomSheet(sheetState, title = stringResource(R.string.settings_theme), emoji = "🎨", onDismiss = onDismiss) {
        // The list order sets the row order in the sheet.
        for ((value, paired) in options) {
            SelectableItemWithEmoji(
                emoji = paired.second,
                label = paired.first,
                selected = theme == value,
                onClick = { onSelect(value) }
            )
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Currency Bottom Sheet
// ═════════════════════════════════════════════════════════════════

@Composable
private fun CurrencyBottomSheet(sheetState: SheetState, selectedCode: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // The selection matches on the exact code. If selectedCode is not one of these six, no row is
    // shown as selected.
    val currencies = listOf(
        Pair("USD", "🇺🇸 US Dollar"),
        Pair("EUR", "🇪🇺 Euro"),
        Pair("GBP", "🇬🇧 British Pound"),
        Pair("RUB", "🇷🇺 Russian Ruble"),
        Pair("CNY", "🇨🇳 Chinese Yuan"),
        Pair("JPY", "🇯🇵 Japanese Yen")
    )
    StyledBottomSheet(sheetState, title = stringResource(R.string.settings_currency), emoji = "💵", onDismiss = onDismiss) {
        for (currency in currencies) {
            SelectableItem(
                text = "${currency.first}",
                subtitle = currency.second,
                selected = selectedCode == currency.first,
                onClick = { onSelect(currency.first) }
            )
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Language Bottom Sheet — native names
// ═════════════════════════════════════════════════════════════════

@Composable
private fun LanguageBottomSheet(sheetState: SheetState, selected: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // Rows follow the order of SUPPORTED_LANGUAGES. A selected code outside that list leaves every
    // row unselected.
    val languages = LanguageNames.SUPPORTED_LANGUAGES
    StyledBottomSheet(sheetState, title = stringResource(R.string.settings_language), emoji = "🌐", onDismiss = onDismiss) {
        for (code in languages) {
            // Each language is labelled in its own language, looked up through the current
            // context.
            val native = getLanguageDisplayName(code)
            SelectableItem(
                text = native,
                selected = selected == code,
                onClick = { onSelect(code) }
            )
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// PIN Code Bottom Sheet
// ═════════════════════════════════════════════════════════════════

@Composable
private fun PinCodeBottomSheet(sheetState: SheetState, pinCodeEnabled: Boolean, selectedLockTimeout: LockTimeout, pinCodeRepository: PinCodeStore, onPinCodeSetupClick: () -> Unit, onPinCodeChangeClick: () -> Unit, onPinCodeDisableConfirm: () -> Unit, onLockTimeoutSelected: (LockTimeout) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val colors = CasinoTheme.colors
    val scope = rememberCoroutineScope()
    val showDisableConfirmDialog = remember { mutableStateOf(false) }

    // The dialog is composed beside the sheet, not inside it. Its flag lives in this composable,
    // so it resets to false whenever the sheet leaves composition.
    if (showDisableConfirmDialog.value) {
        AlertDialog(
            onDismissRequest = { showDisableConfirmDialog.value = false },
            title = { Text(stringResource(R.string.pin_code_disable_confirm_title)) },
            text = { Text(stringResource(R.string.pin_code_disable_confirm_message)) },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // The dialog closes and the sheet is asked to hide only after
                        // clearPinCode() returns.
                        pinCodeRepository.clearPinCode()
                        showDisableConfirmDialog.value = false
                        onPinCodeDisableConfirm()
                    }
                }) { Text(stringResource(R.string.pin_code_disable), color = CasinoTheme.colors.goldAccent) }
            },
            dismissButton = {
                TextButton(onClick = { showDisableConfirmDialog.value = false }) {
                    // This uses the platform's own cancel string, not an app resource.
                    Text(stringResource(android.R.string.cancel), color = CasinoTheme.colors.textSecondary)
                }
            }
        )
    }

    StyledBottomSheet(sheetState, title = stringResource(R.string.settings_pin_code_title), emoji = "🔒", onDismiss = onDismiss) {
        // When a PIN is on, tapping either row opens the disable confirmation. When it is off,
        // only this row acts, by starting setup.
        SelectableItem(
            text = stringResource(R.string.settings_pin_code_on),
            selected = pinCodeEnabled,
            onClick = {
                if (pinCodeEnabled) showDisableConfirmDialog.value = true else onPinCodeSetupClick()
            }
        )
        // Tapping this row while the PIN is already off does nothing.
        SelectableItem(
            text = stringResource(R.string.settings_pin_code_off),
            selected = !pinCodeEnabled,
            onClick = {
                if (pinCodeEnabled) showDisableConfirmDialog.value = true
            }
        )

        // The change option and lock timeouts exist only while a PIN is set.
        if (pinCodeEnabled) {
            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = colors.borderColor.copy(alpha = 0.3f)
            )
            Text(
                stringResource(R.string.pin_code_change),
                modifier = Modifier.fillMaxWidth().clickable { onPinCodeChangeClick() }.padding(horizontal = 24.dp, vertical = 14.dp),
                color = colors.goldAccent,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
            )

            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = colors.borderColor.copy(alpha = 0.3f)
            )

            Text(stringResource(R.string.lock_timeout_description), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)

            // There is one row per LockTimeout constant, in declaration order. Each constant needs
            // a labelRes().
            for (timeout in LockTimeout.values()) {
                SelectableItem(
                    text = stringResource(timeout.labelRes()),
                    selected = selectedLockTimeout == timeout,
                    onClick = { onLockTimeoutSelected(timeout) }
                )
            }
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Selectable Item — default
// ═════════════════════════════════════════════════════════════════

@Composable
private fun SelectableItem(text: String, subtitle: String? = null, selected: Boolean, onClick: () -> Unit, color: Color? = null) {
    val colors = CasinoTheme.colors
    val bg by animateColorAsState(
        if (selected) colors.goldAccent.copy(alpha = 0.15f) else Color.Transparent,
        label = "bg"
    )
    // The scale goes from 0 to 1. It is used only by the check mark.
    val scale by animateFloatAsState(if (selected) 1f else 0f, label = "scale")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(bg)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text column all spare width, which pins the check mark to the end
        // of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = text,
                color = color ?: if (selected) colors.goldAccent else colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
            )
            if (subtitle != null) {
                Text(subtitle, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The check is composed only while selected. It grows from scale 0 when a row becomes
        // selected, but it disappears at once when deselected, because the Box leaves composition.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .scale(scale)
                    .clip(CircleShape)
                    .background(colors.goldAccent),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Rounded.Check, null, modifier = Modifier.size(16.dp), tint = colors.cardBackground)
            }
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Selectable Item with Emoji
// ═════════════════════════════════════════════════════════════════

@Composable
private fun SelectableItemWithEmoji(emoji: String, label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = CasinoTheme.colors
    val bg by animateColorAsState(
        if (selected) colors.goldAccent.copy(alpha = 0.15f) else Color.Transparent,
        label = "bg"
    )
    // The value 0 hides the check without removing it, so the label width never changes and both
    // the grow and the shrink are visible.
    val scale by animateFloatAsState(if (selected) 1f else 0f, label = "scale")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(bg)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(emoji, fontSize = 20.sp)
        Spacer(Modifier.width(14.dp))
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = if (selected) colors.goldAccent else colors.textPrimary,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        )
        // Always laid out; scaled to zero when not selected
        Box(
            modifier = Modifier
                .size(24.dp)
                .scale(scale)
                .clip(CircleShape)
                .background(colors.goldAccent),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Rounded.Check, null, modifier = Modifier.size(16.dp), tint = colors.cardBackground)
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Settings Header
// ═════════════════════════════════════════════════════════════════

@Composable
private fun SettingsHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    val colors = CasinoTheme.colors
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Back button
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(colors.cardBackgroundLight, CircleShape)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
        }
        Spacer(Modifier.width(16.dp))
        // Title
        Text(
            text = stringResource(R.string.settings_title),
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
        // Decorative element
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(colors.goldAccent.copy(alpha = 0.2f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text("⚙️", fontSize = 20.sp)
        }
    }
}

// ═════════════════════════════════════════════════════════════════
// Settings Item — clean design with subtle background
// ═════════════════════════════════════════════════════════════════

@Composable
private fun SettingsItem(icon: ImageVector, tint: Color, title: String, subtitle: String, onClick: () -> Unit, showDivider: Boolean) {
    val colors = CasinoTheme.colors
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon container
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(tint.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = tint,
                )
            }
            Spacer(Modifier.width(14.dp))
            // Text content
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                text = subtitle,
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colors.textMuted,
            )
        }
        // The last item passes false so no line is drawn under the final row.
        if (showDivider) {
            // The divider inset of 74dp is 16dp row padding plus 44dp icon box plus 14dp spacer.
            // That lines the divider up with the title text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 74.dp, end = 16.dp)
                    .height(1.dp)
                    .background(colors.borderColor)
            )
        }
    }
}

/**
 * This must be composable because it reads LocalContext.
 */
@Composable
private fun getLanguageDisplayName(code: String): String =
    LanguageNames.getNativeLanguageName(LocalContext.current, code)

@Composable
private fun getThemeDisplayName(theme: ThemeMode): String = when (theme) {
    ThemeMode.Light -> stringResource(R.string.theme_light)
    ThemeMode.Dark -> stringResource(R.string.theme_dark)
    ThemeMode.System -> stringResource(R.string.theme_system)
}

// ═════════════════════════════════════════════════════════════════
// Settings Screen — main
// ═════════════════════════════════════════════════════════════════

@Composable
fun SettingsScreen(onBack: () -> Unit, onOpenPinCodeSetup: () -> Unit, onOpenPinCodeChange: () -> Unit, pinCodeStore: PinCodeStore, viewModel: SettingsViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // This uses plain remember, not a saved state, so any open sheet is dropped when the activity
    // is recreated. After a language or theme change the screen comes back with no sheet shown.
    var activeSheet by remember { mutableStateOf(SettingsSheet.None) }
    // skipPartiallyExpanded makes every sheet open fully, so hide() goes straight from expanded to
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The status bar inset is added to the header's top padding so the back button is not covered.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()
    val colors = CasinoTheme.colors
    // The flow starts from the synchronous isPinCodeEnabled() value, so the first frame already
    // shows the stored state instead of a default.
    val pinCodeEnabled by pinCodeStore.pinCodeEnabledFlow.collectAsState(initial = pinCodeStore.hasPinCode())
    // This is read once and remembered, so getLockTimeout() is not called again on each
    // recomposition. It only seeds the flow's first value.
    val initialLockTimeout = remember { pinCodeStore.getLockTimeout() }
    val selectedLockTimeout by pinCodeStore.lockTimeoutFlow.collectAsState(initial = initialLockTimeout)

    // Recreate activity on theme/language change
    LaunchedEffect(state.needsRecreate) {
        if (state.needsRecreate) {
            // The flag is cleared before recreating because the view model outlives the activity.
            // If the flag were still set, the recreated screen would read it as true and recreate
            // again.
            viewModel.clearRecreate()
            (context as? Activity)?.recreate()
        }
    }

    // Snackbar on error
    LaunchedEffect(state.error) {
        // A new error changes the key, which cancels this effect and the snackbar it is showing,
        // then starts over with the new message.
        state.error?.let {
            snackbarHostState.showSnackbar(it, duration = SnackbarDuration.Long)
            // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
            // after it has been seen. Clearing it to null lets a later identical message change
            // the key and show again.
            viewModel.clearError()
        }
    }

    LaunchedEffect(state.successMessage) {
        state.successMessage?.let {
            // This uses the default duration, so a success message shows for a shorter time than
            // an error.
            snackbarHostState.showSnackbar(it)
            viewModel.clearSuccess()
        }
    }

    // At most one sheet is composed at a time, so all of them can share a single sheetState. On
    // selection, hide() finishes before activeSheet goes to None, so the sheet animates out
    // instead of vanishing. onDismiss sets None directly because the sheet is already closing.
    when (activeSheet) {
        SettingsSheet.Language -> LanguageBottomSheet(
            sheetState, state.language,
            onSelect = { viewModel.setLanguage(it); scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None } },
            onDismiss = { activeSheet = SettingsSheet.None }
        )
        SettingsSheet.Theme -> ThemeBottomSheet(
            sheetState, state.theme,
            onSelect = { viewModel.setTheme(it); scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None } },
            onDismiss = { activeSheet = SettingsSheet.None }
        )
        SettingsSheet.Currency -> CurrencyBottomSheet(
            sheetState, state.currency,
            onSelect = { viewModel.setCurrency(it); scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None } },
            onDismiss = { activeSheet = SettingsSheet.None }
        )
        SettingsSheet.PinCode -> PinCodeBottomSheet(
            sheetState, pinCodeEnabled, selectedLockTimeout, pinCodeStore,
            onPinCodeSetupClick = { onOpenPinCodeSetup(); scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None } },
            onPinCodeChangeClick = { onOpenPinCodeChange(); scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None } },
            onPinCodeDisableConfirm = {
                scope.launch { sheetState.hide(); activeSheet = SettingsSheet.None }
            },
            onLockTimeoutSelected = {
                scope.launch {
                    // The new timeout is stored before the sheet starts to hide, all within one
                    // coroutine.
                    pinCodeStore.setLockTimeout(it)
                    sheetState.hide()
                    activeSheet = SettingsSheet.None
                }
            },
            onDismiss = { activeSheet = SettingsSheet.None }
        )
        // With no sheet active, nothing is composed.
        SettingsSheet.None -> Unit
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header with decorative gold element
            SettingsHeader(
                onBack = onBack,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp + statusBarPadding.calculateTopPadding(),
                    end = 16.dp,
                    bottom = 8.dp
                )
            )

            // Settings list
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp + navigationBarPadding.calculateBottomPadding()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // All four rows sit in one item, so spacedBy(16.dp) does not separate them. The
                // only dividers are the rows' own.
                item {
                    Column {
                        SettingsItem(
                            icon = Icons.Rounded.Settings,
                            tint = colors.goldAccent,
                            title = stringResource(R.string.settings_language),
                            subtitle = getLanguageDisplayName(state.language),
                            onClick = { activeSheet = SettingsSheet.Language },
                            showDivider = true
                        )
                        SettingsItem(
                            icon = Icons.Rounded.Star,
                            tint = colors.goldAccent,
                            title = stringResource(R.string.settings_theme),
                            subtitle = getThemeDisplayName(state.theme),
                            onClick = { activeSheet = SettingsSheet.Theme },
                            showDivider = true
                        )
                        // The subtitle shows the raw currency code, not the flag and name from the
                        // sheet.
                        SettingsItem(
                            icon = Icons.Rounded.ShoppingCart,
                            tint = colors.goldAccent,
                            title = stringResource(R.string.settings_currency),
                            subtitle = state.currency,
                            onClick = { activeSheet = SettingsSheet.Currency },
                            showDivider = true
                        )
                        SettingsItem(
                            icon = Icons.Rounded.Lock,
                            tint = colors.goldAccent,
                            title = stringResource(R.string.settings_pin_code_title),
                            subtitle = stringResource(if (pinCodeEnabled) R.string.settings_pin_code_on else R.string.settings_pin_code_off),
                            onClick = { activeSheet = SettingsSheet.PinCode },
                            showDivider = false
                        )
                    }
                }
            }
        }

        // The host is placed after the Column in the Box, so snackbars draw over the list at the
        // bottom.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            snackbar = { data ->
                Snackbar(
                    snackbarData = data,
                    containerColor = colors.cardBackgroundLight,
                    contentColor = colors.textPrimary,
                    shape = RoundedCornerShape(50)
                )
            }
        )
    }
}
