/*
 * Composable root that picks a dark or light flag from the saved theme choice. It then renders
 * either the emulator block screen or the app root.
 */
package app.nav

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.soldedor.android.app.MainActivity

class ThemedAppContent(
    private val isEmulator: Boolean,
    private val showSplash: Boolean,
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        var dark: Boolean;
        var t: String?;
        dark = true;
        // The preference is read from "app_prefs" on each composition, so a newly saved choice
        // applies on the next recomposition.
        t = LocalContext.current.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("selected_theme", null);
        // A missing or unknown theme falls back to dark.
        when (t) {
            "dark" -> {
                dark = true;
            }
            "light" -> {
                dark = false;
            }
            "system" -> {
                // This follows the device setting, and isSystemInDarkTheme triggers recomposition
                // when that setting changes.
                dark = isSystemInDarkTheme();
            }
            else -> dark = true;
        }
        // On an emulator, only the block screen is shown, with MainActivityAction id 0 as its
        // exit; the theme flag is used only here and is never passed to the app root.
        if (isEmulator) {
            EmulatorBlockedScreen(dark, MainActivityAction(activity, 0)::invoke);
            return;
        }
        MidasAppRoot(
            showSplash = showSplash
        );
    }
}
