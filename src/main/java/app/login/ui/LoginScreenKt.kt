/*
 * Builds the login screen in Jetpack Compose. It has a header with a back button, a theme toggle
 * and a language dropdown, then tabs that switch between password and emailed-code login. Below
 * those sit a card with the form, a submit button, forgot-password and register links, a version
 * label and a snackbar host. LoginScreen collects the view model's uiState and derives validation
 * flags from it: the email pattern, code lengths, the two-factor code and the device code. It
 * passes these flags to the form and the submit button. Keyed effects restart the error snackbar
 * when errorMessage changes, and restart auto-login when the email-mode inputs change after a code
 * is sent.
 */
package app.login.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Patterns
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.login.LoginViewModel
import theme.CasinoTheme
import app.i18n.LanguageNames
import app.login.ui.ErrorSnackbarEffect
import app.login.ui.LoginAutoLoginEffect
import app.login.ui.LoginMode
import app.login.ui.LanguageDropdownItems
import app.login.ui.LoginFormContent
import app.login.ui.LoginButtonContent2
import app.login.ui.ForgotPasswordLinkText
import app.login.ui.RegisterTextButtonContent
import app.login.ui.LoginHeaderBackIcon
import app.login.ui.ThemeToggleIcon
import app.login.ui.ChangeLanguageAction
import app.login.ui.ChangeThemeAction

/**
 * Holds no state of its own: the caller owns expanded and flips it through onMenu. The back button
 * sits at the left, and the theme toggle and language badge sit at the right end.
 */
@Composable
private fun LoginHeader(
    onBack: () -> Unit,
    title: String,
    list: List<String>,
    expanded: Boolean,
    onMenu: () -> Unit,
    onSelect: (String) -> Unit,
    onThemeToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    val c = CasinoTheme.colors
    // p is the theme's dark flag, handed to ThemeToggleIcon so the icon can reflect the current
    // theme.
    val p = c.isDark
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(c.headerButtonBackground, CircleShape)
        ) {
            LoginHeaderBackIcon(c)
        }

        // A weighted spacer takes all leftover width, which pushes the next two buttons against
        // the right edge.
        Spacer(Modifier.weight(1f))

        IconButton(
            onClick = onThemeToggle,
            modifier = Modifier
                .size(40.dp)
                .background(c.headerButtonBackground, CircleShape)
        ) {
            ThemeToggleIcon(p, c)
        }
        Spacer(Modifier.width(8.dp))

        // The outer Box wraps the badge and the DropdownMenu together, so the menu is anchored to
        // the badge.
        Box {
            Box(
                modifier = Modifier
                    .background(c.headerButtonBackground, RoundedCornerShape(20.dp))
                    .clickable(onClick = onMenu)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Text(
                    text = LanguageNames.getLanguageBadge(title),
                    color = c.textPrimary,
                    fontWeight = FontWeight.Medium
                )
            }

            // Dismissal reuses onMenu, which LoginScreen implements as a toggle, so tapping
            // outside an open menu sets expanded back to false.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onMenu,
                modifier = Modifier.background(c.dropdownBackground)
            ) {
                LanguageDropdownItems(
                    languages = list,
                    onLanguageSelected = onSelect,
                    currentLanguage = title,
                    colors = c
                )
            }
        }
    }
}

/**
 * Selection comes only from the mode parameter, with no local state. Clicking a tab calls onSelect
 * even if that tab is already selected.
 */
@Composable
private fun LoginModeTabs(mode: LoginMode, onSelect: (LoginMode) -> Unit) {
    val c = CasinoTheme.colors
    val tabs = listOf(
        LoginMode.Password to stringResource(R.string.login_mode_password),
        LoginMode.EmailCode to stringResource(R.string.login_mode_sms)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(c.cardBackground, RoundedCornerShape(16.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        tabs.forEach { (tabMode, label) ->
            val selected = tabMode == mode
            // Called once per tab in a fixed order, so each tab keeps its own animation state
            // across recompositions. The selected tab fades to gold and the other fades to
            // transparent.
            val bg by animateColorAsState(if (selected) c.goldAccent else Color.Transparent, label = "tab_bg")
            // Selected text uses the card background colour so that it contrasts with the gold
            // fill.
            val textColor by animateColorAsState(if (selected) c.cardBackground else c.textMuted, label = "tab_text")
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(bg, RoundedCornerShape(12.dp))
                    .clickable { onSelect(tabMode) }
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Reads uiState from the view model, computes the validation flags once per recomposition, and
 * passes both the raw State and the derived flags to the form, the effects and the submit button.
 */
@Composable
fun LoginScreen(
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit = {},
    onBack: () -> Unit = {},
    viewModel: LoginViewModel = hiltViewModel()
) {
    // The State object itself is kept because ErrorSnackbarEffect, LoginAutoLoginEffect,
    // LoginFormContent and LoginButtonContent2 receive it. uiState is the delegated value that is
    // read here.
    val loginState = viewModel.uiState.collectAsState()
    val uiState by loginState
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val applicationContext = context.applicationContext
    // Looked up once per applicationContext. Any exception, or a null versionName, yields the dash
    // shown in the version label.
    val appVersion = remember(applicationContext) {
        try {
            val pm = applicationContext.packageManager
            // API 33 and later use the PackageInfoFlags overload; older versions fall back to the
            // deprecated int-flag overload.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(applicationContext.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(applicationContext.packageName, 0)
            }
            packageInfo.versionName ?: "—"
        } catch (_: Exception) {
            "—"
        }
    }

    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues()

    // The MutableState object is kept because ChangeLanguageAction receives it, while the
    // delegated var lets local callbacks toggle it directly.
    val languagePopup = remember { mutableStateOf(false) }
    var isLanguagePopupVisible by languagePopup

    // remember has no keys, so the preference is read only when this composable enters
    // composition. A missing or null value becomes "en", and a saved "ru" is shown as "en". The
    // preference itself is not rewritten here.
    val selectedLanguage = remember {
        var saved = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_language", "en") ?: "en"
        if (saved == "ru") {
            saved = "en"
        }
        saved
    }

    val colors = CasinoTheme.colors
    val isDark = colors.isDark
    val languages = LanguageNames.supportedLanguages
    val isEmailMode = uiState.loginMode == LoginMode.EmailCode
    // The two-factor step stays active once the user has typed a code, even if the required flag
    // is false.
    val isTwoFactorStep = uiState.isTwoFactorRequired || uiState.twoFactorCode.isNotBlank()
    // The code is valid either when it is not required and the field is blank, or when it has
    // exactly 6 characters. For example, required with "12345" is invalid, and not required with
    // "12" is also invalid.
    val isTwoFactorCodeValid =
        (!uiState.isTwoFactorRequired && uiState.twoFactorCode.isBlank()) ||
            uiState.twoFactorCode.length == 6
    // Email mode demands exactly 4 characters and password mode accepts 4 to 8. Only the email
    // branch of canSubmit uses this flag.
    val isCodeValid = if (isEmailMode) {
        uiState.loginCode.length == 4
    } else {
        uiState.loginCode.length in 4..8
    }
    // The blank check runs first, so empty input is rejected without touching the matcher.
    val isEmailValid = uiState.email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(uiState.email).matches()
    // When device verification is not required, any content in deviceVerificationCode is ignored.
    val isDeviceCodeValid = !uiState.isDeviceVerificationRequired || uiState.deviceVerificationCode.length == 4
    // Both branches demand a valid email, a valid two-factor code, a valid device code and no
    // request in flight, which blocks resubmission while loading. Email mode adds the login code
    // check; password mode adds a non-blank password.
    val canSubmit = if (isEmailMode) {
        isEmailValid && isCodeValid && isTwoFactorCodeValid && isDeviceCodeValid && !uiState.isLoading
    } else {
        isEmailValid && uiState.password.isNotBlank() && isTwoFactorCodeValid && isDeviceCodeValid && !uiState.isLoading
    }
    // Sending is allowed only once the resend countdown is exactly zero and no code request is
    // running.
    val canSendCode = isEmailValid && !uiState.isRequestingCode && uiState.resendSeconds == 0

    // Resolved here because stringResource must run in composition. The resulting strings are
    // handed to ErrorSnackbarEffect.
    val invalidCodeMessage = stringResource(R.string.error_invalid_or_expired_code)
    val invalidCredentialsMessage = stringResource(R.string.error_invalid_credentials)
    val invalidDeviceCodeMessage = stringResource(R.string.error_invalid_device_verification_code)
    val tooManyRequestsMessage = stringResource(R.string.error_too_many_requests)
    val regionUnavailableMessage = stringResource(R.string.error_gambling_not_available_in_region)

    // key tears down and rebuilds the effect whenever errorMessage changes, so each new message
    // restarts it. The same message arriving twice in a row does not restart it.
    key(uiState.errorMessage) {
        ErrorSnackbarEffect(
            loginState,
            invalidCodeMessage,
            invalidCredentialsMessage,
            invalidDeviceCodeMessage,
            tooManyRequestsMessage,
            regionUnavailableMessage,
            snackbarHostState
        )
    }
    // Composed only in email mode after a code has been sent. Editing the code, the two-factor
    // code or the email restarts the effect, and leaving this condition removes it entirely.
    if (isEmailMode && uiState.isCodeSent) {
        key(uiState.loginCode, uiState.twoFactorCode, uiState.email) {
            LoginAutoLoginEffect(viewModel, loginState, context, onLogin)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            LoginHeader(
                onBack = onBack,
                title = selectedLanguage,
                list = languages,
                expanded = isLanguagePopupVisible,
                onMenu = { isLanguagePopupVisible = !isLanguagePopupVisible },
                onSelect = {
                    isLanguagePopupVisible = false
                    ChangeLanguageAction(context, languagePopup, 0)(it)
                },
                onThemeToggle = ChangeThemeAction(0, context, isDark),
                modifier = Modifier
                    .padding(start = 16.dp, top = statusBarPadding.calculateTopPadding() + 8.dp, end = 16.dp, bottom = 8.dp)
            )

            // The bottom padding adds 48dp above the navigation bar, leaving room for the version
            // label and snackbar, which overlay the bottom of the outer Box outside this scrolling
            // column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = navigationBarPadding.calculateBottomPadding() + 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(R.string.login_title),
                    color = colors.goldAccent,
                    style = androidx.compose.material3.MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = Modifier.height(24.dp))

                LoginModeTabs(
                    mode = uiState.loginMode,
                    onSelect = { viewModel.switchMode(it) }
                )

                Spacer(modifier = Modifier.height(24.dp))

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    // LoginFormContent returns a function that is applied to the card's own scope
                    // through (this), so its children lay out inside the card.
                    LoginFormContent(
                        viewModel,
                        colors,
                        isEmailMode,
                        isEmailValid,
                        colors.goldAccent,
                        colors.cardBackground,
                        isTwoFactorStep,
                        colors.dangerRed,
                        loginState,
                        colors.secondaryAccent,
                        canSubmit,
                        onLogin,
                        canSendCode,
                        colors.textMuted,
                        context,
                        colors.textSecondary
                    )(this)
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The condition reduces to password mode or an active two-factor step. In email
                // mode without two-factor, no button appears here; the only other login trigger
                // shown here is LoginAutoLoginEffect.
                if (!isEmailMode || (isEmailMode && isTwoFactorStep)) {
                    Button(
                        // DepositActionLambda's login kind (2), taken alone: its other kinds wait on other screens
                        onClick = { viewModel.login(RecreateThenRunAction(context, onLogin)) },
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        enabled = canSubmit,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colors.goldAccent,
                            contentColor = colors.cardBackground,
                            disabledContainerColor = colors.goldAccent.copy(alpha = 0.3f)
                        )
                    ) {
                        // The returned content is invoked inside the button's scope, and the same
                        // loginState drives it.
                        with(LoginButtonContent2(colors.cardBackground, loginState)) { invoke() }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The link only forwards to onForgotPassword and never touches the view model.
                TextButton(onClick = onForgotPassword) { with(ForgotPasswordLinkText(colors.goldAccent)) { invoke() } }

                Spacer(modifier = Modifier.height(24.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.login_no_account), color = colors.textMuted)
                    TextButton(onClick = onRegister) { RegisterTextButtonContent(colors.goldAccent)(this) }
                }
            }
        }

        // Aligned to the bottom of the outer Box rather than placed in the scroll column, so it
        // stays fixed 8dp above the navigation bar.
        Text(
            text = stringResource(R.string.app_version_label, appVersion),
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            color = colors.textMuted,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = 16.dp, 
                    end = 16.dp, 
                    bottom = navigationBarPadding.calculateBottomPadding() + 8.dp
                )
                .fillMaxWidth()
        )

        // Placed 40dp above the navigation bar so that snackbars appear over the version label
        // rather than covering it.
        SnackbarHost(
            snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = navigationBarPadding.calculateBottomPadding() + 40.dp)
        )
    }
}

/**
 * The checkbox is drawn by hand. The whole row, including the label, is the click target, and the
 * checked state belongs to the caller.
 */
@Composable
fun RememberMeRow(checked: Boolean, onToggle: () -> Unit, label: String, colors: theme.CasinoColors, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val borderColor = if (checked) colors.goldAccent else colors.borderColor
        // When checked, the box uses gold at 16 percent opacity with a gold border; otherwise it
        // uses the header button colour with the theme border.
        val bgColor = if (checked) colors.goldAccent.copy(alpha = 0.16f) else colors.headerButtonBackground
        
        Box(
            modifier = Modifier
                .size(22.dp)
                .background(bgColor, RoundedCornerShape(6.dp))
                .border(2.dp, borderColor, RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                // The tick has no content description, and its tint switches between two text
                // colours depending on the dark flag.
                Icon(Icons.Default.Check, null, Modifier.size(14.dp), if (colors.isDark) colors.textOnCard else colors.textPrimary)
            }
        }
        Spacer(Modifier.width(12.dp))
        Text(label, color = colors.textPrimary, fontWeight = FontWeight.Medium)
    }
}

/**
 * Wraps OutlinedTextField in a Column so that an optional error line can sit under it. Every
 * colour comes from the passed CasinoColors, and the field is always single-line.
 */
@Composable
internal fun StyledTextField(
    value: String, onValueChange: (String) -> Unit,
    label: String, icon: ImageVector?,
    isError: Boolean = false, errorMessage: String? = null, isPassword: Boolean = false,
    passwordVisible: Boolean = false, onTogglePasswordVisibility: (() -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null, readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: theme.CasinoColors
) {
    Column(verticalArrangement = Arrangement.Top) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            readOnly = readOnly,
            label = { Text(label) },
            leadingIcon = { icon?.let { TrailingIconLambda(it, isError, colors)() } },
            // A password field without its own trailing content gets a visibility toggle
            trailingIcon = trailingIcon ?: if (isPassword && onTogglePasswordVisibility != null) {
                { ForgotPasswordTrailingIcon(colors, onTogglePasswordVisibility, passwordVisible)() }
            } else {
                // No trailing content is shown when the caller passes none and no password
                // visibility toggle applies.
                null
            },
            isError = isError,
            visualTransformation = if (isPassword && !passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textOnCard,
                unfocusedTextColor = colors.textOnCard,
                focusedContainerColor = colors.inputFieldBackground,
                unfocusedContainerColor = colors.inputFieldBackground,
                cursorColor = colors.goldAccent,
                focusedBorderColor = colors.goldAccent,
                unfocusedBorderColor = colors.borderColor,
                errorBorderColor = colors.dangerRed,
                focusedLabelColor = colors.goldAccent,
                unfocusedLabelColor = colors.textMuted
            )
        )
        // The error text is shown whenever errorMessage is non-null, regardless of isError.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = colors.dangerRed,
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall
            )
        }
    }
}
