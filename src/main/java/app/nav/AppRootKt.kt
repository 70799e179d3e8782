/*
 * Builds the app's root composition. MidasAppRoot reads the stored theme choice, shows a
 * full-screen splash image while a flag is set, and then wraps the root surface in the theme.
 * AppNavHost gates the navigation graph on the session state and shows an empty screen while that
 * state is loading. It gets three Hilt view models and shares one SharedPreferences file and a
 * dialog-visibility flag among its effects. It then layers a pin suggestion dialog and a force
 * update screen over the NavHost.
 */
package app.nav

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.download.AllowedState
import app.login.ui.NavHostGraphBuilder
import app.ui.actions.ActionLambda
import com.soldedor.android.R
import com.soldedor.android.app.PinCodeStoreViewModel
import com.soldedor.android.app.SessionGateViewModel
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel
import forceupdate.ui.ForceUpdateScreen
import theme.MidasTheme

@Composable
fun AppNavHost(
    navController: NavHostController,
) {
    val forceUpdateViewModel = hiltViewModel<ForceUpdateViewModel>()
    val updateState by forceUpdateViewModel.state.collectAsState()
    val sessionGateViewModel = hiltViewModel<SessionGateViewModel>()
    // The session state is kept as a State holder rather than a delegated value, so the helpers
    // below are given the holder itself.
    val sessionState = sessionGateViewModel.state.collectAsState()
    val pinCodeStoreViewModel = hiltViewModel<PinCodeStoreViewModel>()
    val pinCodeStore = pinCodeStoreViewModel.pinCodeStore

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Remembered across recompositions and starts as null; only AuthStateNavigator receives it.
    val lastAuthState = remember { mutableStateOf<SessionGateState?>(null) }

    // pin code suggestion dialog state
    val prefs = remember { context.getSharedPreferences("pin_lock_prefs", Context.MODE_PRIVATE) }
    val showPinSuggestDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once when this enters composition and is not relaunched on
    // recomposition.
    LaunchedEffect(Unit) { LastActiveTimeUpdater(pinCodeStore, prefs)(this) }

    // This effect and the next one are both keyed on the session value, so every session change
    // cancels and relaunches both.
    LaunchedEffect(sessionState.value) { PinSuggestionDismissal(prefs, sessionState, showPinSuggestDialog) }

    LaunchedEffect(sessionState.value) { PinSuggestionEffect(pinCodeStore, prefs, sessionState, showPinSuggestDialog) }

    // The helper's result is the lambda's last expression, so it must be the
    // DisposableEffectResult. The effect is set up again if the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        LifecycleEventEffect(lifecycleOwner, prefs, pinCodeStore, navController)
    }

    // Called before the loading check, so it is composed on every pass, including while loading.
    AuthStateNavigator(navController, lastAuthState, sessionState)

    // define nav routing based on user state
    if (sessionState.value == SessionGateState.loading) {
        Box(modifier = Modifier.fillMaxSize())
        return
    }

    // Only loggedIn counts as logged in; every other state that isn't loading is treated as logged
    // out. The start route is "home" in both cases.
    val isLoggedIn = sessionState.value == SessionGateState.loggedIn
    Box(modifier = Modifier.fillMaxSize()) {
        // kick off top level nav
        NavHost(navController, "home", builder = NavHostGraphBuilder(navController, isLoggedIn))

        // define pin suggestion dialog visual if needed
        if (showPinSuggestDialog.value) {
            // The same lambda serves the outside-tap dismissal and the dismiss button, so both act
            // the same way.
            val dismiss: () -> Unit = ActionLambda(1, prefs, showPinSuggestDialog)

            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = { AppNavTextButton(navController, showPinSuggestDialog)() },
                dismissButton = { ActionButtonContent(dismiss)() },
                title = AppNavComposables.dialogTitle,
                text = AppNavComposables.dialogText,
            )
        }

        // the force update logic checked
        if (!(updateState is AllowedState)) {
            ForceUpdateScreen(
                updateState,
                ForceUpdateAction(forceUpdateViewModel, 0),
                ForceUpdateAction(forceUpdateViewModel, 1),
                ForceUpdateAction(forceUpdateViewModel, 2),
                ForceUpdateAction(forceUpdateViewModel, 3),
            )
        }
    }
}

/**
 * Uses the same background textures as the main root, with the dark flag passed in by the caller.
 */
@Composable
internal fun EmulatorBlockedScreen(darkTheme: Boolean, contentLambda: Function0<Unit>) {
    MidasTheme(
        darkTheme = darkTheme,
        textureDark = R.drawable.background_dark,
        textureLight = R.drawable.background_light,
        content = EmulatorBlockedContent2(contentLambda),
    )
}

@Composable
fun MidasAppRoot(showSplash: Boolean = true) {
    val navController = rememberNavController()

    val context = LocalContext.current
    // Maps "light" to false, "dark" to true and "system" to the device setting. Null or any other
    // value gives dark; for example, with no saved choice the result is true. It is a composable
    // lambda because isSystemInDarkTheme must be called from composition.
    val resolveIsDarkTheme = @Composable { value: String? ->
        when (value) {
            "light" -> false
            "dark" -> true
            "system" -> isSystemInDarkTheme()
            else -> true
        }
    }
    // Read from preferences on every recomposition, not remembered, so a newly saved choice takes
    // effect on the next pass.
    val storedTheme = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        .getString("selected_theme", null)
    val resolvedDarkTheme = resolveIsDarkTheme(storedTheme)
    // Starts from the showSplash argument; the effect below restarts whenever that argument
    // changes.
    val splashVisible = remember { mutableStateOf(showSplash) }
    DelayedFlagReset(showSplash, splashVisible)

    // While this flag is true, only the splash is drawn. The splash image follows the stored
    // theme.
    if (splashVisible.value) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(
                    id = if (resolvedDarkTheme) R.drawable.splash_midas_dark
                    else R.drawable.splash_midas_light
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The early return keeps the theme and navigation from composing while the splash shows,
        // though navController is already remembered above.
        return
    }

    // The splash and the theme use the same resolved flag, so they match.
    MidasTheme(
        darkTheme = resolvedDarkTheme,
        textureDark = R.drawable.background_dark,
        textureLight = R.drawable.background_light,
        content = { AppRootSurface(navController) },
    )
}
