/*
 * Renders a three-step password reset flow: enter the e-mail, enter a code with a new password,
 * then a success view. ForgotPasswordScreen reads one uiState from the view model, derives each
 * button's enabled flag from it, and sends every edit and click back to model methods. The model
 * therefore owns all form data and the current step, and this code only draws it. The header
 * changes language or theme by writing to the app_prefs SharedPreferences file and recreating the
 * Activity, which then reads those values again. ForgotPasswordTextField is a reusable input with
 * an optional show/hide toggle for passwords.
 */
package app.login.ui

import android.app.Activity
import android.content.Context
import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldedor.android.R
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import app.i18n.LanguageNames
import theme.CasinoColors
import theme.CasinoTheme

/**
 * Entry composable. onBack leaves the flow, and onSuccess is run only from the callback handed to
 * model.resetPassword. The model defaults to a Hilt-provided instance scoped to the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    model: ForgotPasswordViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the model publishes a new uiState, so every
    // derived flag below is recomputed from the latest state.
    val state by model.uiState.collectAsState()
    // Remembered so the snackbar queue survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Plain local UI state, not part of the model, so it resets to closed when the Activity is
    // recreated.
    var languageMenuExpanded by remember { mutableStateOf(false) }

    // remember has no keys, so this is read once per composition. A language change still takes
    // effect because onLanguageSelected recreates the Activity, which rebuilds this value. A saved
    // "ru" is shown as "en", and a missing or null value falls back to "en".
    val language = remember {
        val saved = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_language", "en") ?: "en"
        if (saved == "ru") "en" else saved
    }

    val colors = CasinoTheme.colors
    val isDark = colors.isDark
    val languages = LanguageNames.supportedLanguages

    // Валидация полей
    val emailValid = state.email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(state.email).matches()
    // emailValid rejects blank input before the pattern check. canRequestCode also blocks a second
    // request while one is in flight.
    val canRequestCode = emailValid && !state.isRequestingCode
    // Resend needs the same conditions plus a zero countdown. With resendSeconds at 30 the button
    // stays disabled even for a valid e-mail.
    val canResend = emailValid && !state.isRequestingCode && state.resendSeconds == 0
    // Example: code "1234", newPassword "abcdefgh" (8 characters) equal to confirmPassword, and
    // not loading gives true. A 7-character password, a code of 3 or 5 characters, or any mismatch
    // gives false.
    val canSubmitNewPassword = state.code.length == 4 &&
            state.newPassword.length >= 8 &&
            state.newPassword == state.confirmPassword &&
            !state.isLoading

    // Ошибка с ресурсом или строкой
    val errorText = state.errorMessageResId?.let { resId ->
        stringResource(resId)
    } ?: state.errorMessage

    // Обработка ошибок (Snackbar)
    LaunchedEffect(errorText) {
        // The resource message wins over errorMessage when both are set. The effect is keyed on
        // the text, so each new message shows a snackbar. Setting the same text again does not
        // restart the effect, and null shows nothing.
        errorText?.let { snackbarHostState.showSnackbar(it) }
    }

    // Inset paddings are applied by hand: the top one to the header, the bottom one to the scroll
    // content and the snackbar, so neither is drawn under the system bars.
    val statusBars = WindowInsets.statusBars.asPaddingValues()
    val navigationBars = WindowInsets.navigationBars.asPaddingValues()

    // The outer Box lets the snackbar host overlay the column at the bottom.
    Box(modifier = Modifier.fillMaxSize()) {

        // Основной контент с отступами для status/navigation бар
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Back in the EnterCode step returns to the e-mail step inside the model. From
            // EnterEmail or Success it leaves through onBack. Both preference handlers use
            // apply(), which updates the in-memory preferences at once, so the recreated Activity
            // reads the new value. If context is not an Activity, the safe cast skips recreate and
            // only the stored value changes.
            ForgotPasswordHeader(
                onBack = {
                    if (state.step == ForgotPasswordStep.EnterCode) model.goBackToEmail() else onBack()
                },
                selectedLanguage = language,
                languages = languages,
                expanded = languageMenuExpanded,
                onLanguageMenuToggle = { languageMenuExpanded = !languageMenuExpanded },
                onLanguageSelected = { code ->
                    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("selected_language", code)
                        .apply()
                    languageMenuExpanded = false
                    (context as? Activity)?.recreate()
                },
                onThemeToggle = {
                    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putString("selected_theme", if (isDark) "light" else "dark")
                        .apply()
                    (context as? Activity)?.recreate()
                },
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = statusBars.calculateTopPadding() + 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
            )

            // Скроллируемый контент
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = navigationBars.calculateBottomPadding() + 24.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(32.dp))

                // Иконка
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(colors.goldAccent.copy(alpha = 0.1f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Decorative icon, so it has no content description.
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = colors.goldAccent
                    )
                }

                Spacer(Modifier.height(24.dp))

                // Заголовок
                Text(
                    text = stringResource(R.string.forgot_password_title),
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(Modifier.height(8.dp))

                // Подзаголовок в зависимости от шага
                val subtitle = when (state.step) {
                    // This when has no else branch, so it must cover every step value. Adding a
                    // step means adding its subtitle here and a matching AnimatedVisibility block
                    // below.
                    ForgotPasswordStep.EnterEmail -> stringResource(R.string.forgot_password_subtitle_email)
                    ForgotPasswordStep.EnterCode -> stringResource(R.string.forgot_password_subtitle_code)
                    ForgotPasswordStep.Success -> stringResource(R.string.forgot_password_success_message)
                }

                Text(
                    text = subtitle,
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(32.dp))

                // Контент в зависимости от шага
                AnimatedVisibility(
                    visible = state.step == ForgotPasswordStep.EnterEmail,
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically()
                ) {
                    // Each of the three AnimatedVisibility blocks matches one step, so at rest
                    // only one is shown. During a step change the leaving and entering blocks
                    // animate together in the column.
                    EnterEmailStep(
                        email = state.email,
                        onEmailChange = { model.onEmailChanged(it) },
                        emailError = state.emailError,
                        isLoading = state.isRequestingCode,
                        canRequestCode = canRequestCode,
                        onRequestCode = { model.requestCode() },
                        colors = colors
                    )
                }

                AnimatedVisibility(
                    visible = state.step == ForgotPasswordStep.EnterCode,
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically()
                ) {
                    // Resend and the first request both call model.requestCode, so
                    // isRequestingCode covers both. onSuccess is passed as the completion callback
                    // of resetPassword rather than called here, so it runs only when the model
                    // invokes it.
                    EnterCodeStep(
                        email = state.email,
                        code = state.code,
                        onCodeChange = { model.onCodeChanged(it) },
                        codeError = state.codeError,
                        newPassword = state.newPassword,
                        onNewPasswordChange = { model.onNewPasswordChanged(it) },
                        newPasswordError = state.passwordError,
                        passwordError = state.passwordErrorMessage,
                        isPasswordVisible = state.isPasswordVisible,
                        onVisibilityToggle = { model.togglePasswordVisibility() },
                        confirmPassword = state.confirmPassword,
                        onConfirmPasswordChange = { model.onConfirmPasswordChanged(it) },
                        confirmPasswordError = state.confirmPasswordError,
                        isConfirmPasswordVisible = state.isConfirmPasswordVisible,
                        onConfirmVisibilityToggle = { model.toggleConfirmPasswordVisibility() },
                        isLoading = state.isLoading,
                        isRequestingCode = state.isRequestingCode,
                        resendSeconds = state.resendSeconds,
                        canResend = canResend,
                        canSubmit = canSubmitNewPassword,
                        onResend = { model.requestCode() },
                        onSubmit = {
                            model.resetPassword {
                                onSuccess()
                            }
                        },
                        colors = colors
                    )
                }

                AnimatedVisibility(
                    visible = state.step == ForgotPasswordStep.Success,
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically()
                ) {
                    // Continue on the success view uses onBack, not onSuccess.
                    SuccessStep(
                        onContinue = onBack,
                        colors = colors
                    )
                }

                // Отображение ошибки
                errorText?.let { err ->
                    Spacer(Modifier.height(16.dp))
                    // An error appears twice: in this inline card for as long as errorText is
                    // non-null, and once as a snackbar from the effect above.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = colors.dangerRed.copy(alpha = 0.15f)
                        )
                    ) {
                        Text(
                            text = err,
                            modifier = Modifier.padding(12.dp),
                            color = colors.dangerRed,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }

        // Declared after the column inside the Box, so it draws above the content. The bottom
        // padding lifts it over the navigation bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = navigationBars.calculateBottomPadding() + 16.dp)
        )
    }
}

/**
 * Stateless header: the expanded flag and every action come from the caller, so the menu state
 * lives in ForgotPasswordScreen. The dark flag is read again from CasinoTheme here instead of
 * being passed in.
 */
@Composable
private fun ForgotPasswordHeader(
    onBack: () -> Unit,
    selectedLanguage: String,
    languages: List<String>,
    expanded: Boolean,
    onLanguageMenuToggle: () -> Unit,
    onLanguageSelected: (String) -> Unit,
    onThemeToggle: () -> Unit,
    modifier: Modifier = Modifier
)

{
    val colors = CasinoTheme.colors
    val isDark = colors.isDark
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .size(40.dp)
                .background(
                    colors.headerButtonBackground,
                    CircleShape
                )
        ) {
           // BackIconLambda returns a function that is invoked at once inside the button content.
           BackIconLambda(colors = colors)()
        }

        // The weighted spacer takes all free width and pushes the theme and language controls to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(
            onClick = onThemeToggle,
            modifier = Modifier
                .size(40.dp)
                .background(
                    colors.headerButtonBackground,
                    CircleShape
                )
        ) {

            // Gets only the current dark flag. The click goes to onThemeToggle, which stores the
            // opposite value of isDark.
            ThemeToggleIconLambda(darkTheme = isDark, colors = colors)()
           
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Выбор языка: кнопка и выпадающее меню
        Box {
            Box(
                modifier = Modifier
                    .background(
                        colors.headerButtonBackground,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable(onClick = onLanguageMenuToggle)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // Shows the badge that LanguageNames.getLanguageBadge gives for the remembered
                // language, which is "en" when "ru" was saved.
                Text(
                    text = LanguageNames.getLanguageBadge(selectedLanguage),
                    color = colors.headerText,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // Dismissal reuses the toggle. The menu is dismissed only while it is expanded, so
            // toggling there always closes it.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onLanguageMenuToggle,
                modifier = Modifier.background(colors.menuBackground)
            ) {
                // Gets the full language list and onLanguageSelected. The caller's handler saves
                // the chosen code, closes the menu and recreates the Activity.
                ForgotPasswordMenuContent(
                    options = languages,
                    onItemSelected = onLanguageSelected,
                    title = selectedLanguage,
                    header = colors
                )
            }
        }

    }
}

/**
 * Wraps the e-mail form in a card. isLoading and canRequestCode are passed on under the names
 * isRequestingCode and canSendCode.
 */
@Composable
private fun EnterEmailStep(
    email: String,
    onEmailChange: (String) -> Unit,
    emailError: Int?,
    isLoading: Boolean,
    canRequestCode: Boolean,
    onRequestCode: () -> Unit,
    colors: CasinoColors
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackground
        )
    ) {
        // EmailStepContent returns a function that takes the card's ColumnScope. Calling it with
        // this lays the form out as children of the card's column.
        EmailStepContent(
            email = email,
            onEmailChange = onEmailChange,
            emailError = emailError,
            isRequestingCode = isLoading,
            canSendCode = canRequestCode,
            onSendCode = onRequestCode,
            colors = colors
        )(this)
    }
}

/**
 * Card for the code and new-password step. Every value and callback comes from the caller, so the
 * step holds no state of its own.
 */
@Composable
private fun EnterCodeStep(
    email: String,
    code: String,
    onCodeChange: (String) -> Unit,
    codeError: Int?,
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    newPasswordError: Int?,
    passwordError: String?,
    isPasswordVisible: Boolean,
    onVisibilityToggle: () -> Unit,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    confirmPasswordError: Int?,
    isConfirmPasswordVisible: Boolean,
    onConfirmVisibilityToggle: () -> Unit,
    isLoading: Boolean,
    isRequestingCode: Boolean,
    resendSeconds: Int,
    canResend: Boolean,
    canSubmit: Boolean,
    onResend: () -> Unit,
    onSubmit: () -> Unit,
    colors: CasinoColors
) {
    // Password errors come in two forms: newPasswordError is a resource id and passwordError is
    // text, and they are passed on as newPasswordErrorRes and newPasswordError. The result is
    // invoked with the card's ColumnScope, as in EnterEmailStep.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackground
        )
    ) {
        // Forwards every field unchanged. The e-mail is the info card's text.
        LoginFormCardContent(
            style = colors,
            code = code,
            onCodeChange = onCodeChange,
            codeError = codeError,
            newPassword = newPassword,
            onNewPasswordChange = onNewPasswordChange,
            newPasswordErrorRes = newPasswordError,
            newPasswordError = passwordError,
            passwordVisible = isPasswordVisible,
            onVisibilityToggle = onVisibilityToggle,
            confirmPassword = confirmPassword,
            onConfirmChange = onConfirmPasswordChange,
            errorResId = confirmPasswordError,
            confirmVisible = isConfirmPasswordVisible,
            onConfirmToggle = onConfirmVisibilityToggle,
            canSubmit = canSubmit,
            onSubmit = onSubmit,
            infoText = email,
            onResendClick = onResend,
            canResend = canResend,
            isResending = isRequestingCode,
            resendCountdown = resendSeconds,
            isLoading = isLoading
        )(this)

    }
}

/**
 * Single-line outlined field with a leading icon. When isError is set, the leading icon and border
 * turn dangerRed.
 */
@Composable
internal fun ForgotPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: ImageVector,
    isError: Boolean = false,
    supportingText: String? = null,
    isPassword: Boolean = false,
    isPasswordVisible: Boolean = false,
    onVisibilityToggle: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: CasinoColors
) {
    Column {
        // Masking applies only when isPassword is true and isPasswordVisible is false, so plain
        // fields ignore the visibility flag.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = label) },
            leadingIcon = {
                Icon(
                    imageVector = leadingIcon,
                    contentDescription = null,
                    tint = if (isError) colors.dangerRed else colors.textMuted
                )
            },
            trailingIcon = if (isPassword && onVisibilityToggle != null) {
                {
                    // The trailing toggle exists only for password fields that also get
                    // onVisibilityToggle. Without the callback a password field stays masked and
                    // has no trailing icon.
                    IconButton(onClick = onVisibilityToggle) {
                        // Shows VisibilityOff while the text is visible, so the icon shows the
                        // state a click switches to.
                        Icon(
                            imageVector = if (isPasswordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = null,
                            tint = colors.textMuted
                        )
                    }
                }
            } else null,
            isError = isError,
            visualTransformation = if (isPassword && !isPasswordVisible)
                PasswordVisualTransformation()
            else
                VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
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

        // Текст ошибки под полем
        if (supportingText != null) {
            // Drawn as a separate Text under the field, not through the field's own supportingText
            // slot, and always in dangerRed, so any supportingText is styled as an error.
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = colors.dangerRed,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Success view with a check icon, a title and one button. onContinue is its only action.
 */
@Composable
private fun SuccessStep(
    onContinue: () -> Unit,
    colors: CasinoColors
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(colors.successGreen.copy(alpha = 0.1f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                tint = colors.successGreen
            )
        }

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.forgot_password_success_title),
            color = colors.successGreen,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(Modifier.height(32.dp))

        // Content color is the card background, so the label contrasts with the goldAccent
        // container.
        Button(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.goldAccent,
                contentColor = colors.cardBackground
            )
        ) {
            // BackToLoginLabel supplies the button's label.
            BackToLoginLabel()
        }
    }
}
