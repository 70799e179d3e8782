/*
 * Saves the theme opposite to the dark flag as "selected_theme" in "app_prefs", then recreates the
 * Activity, if the context is one, to load it.
 */
package app.login.ui

import android.app.Activity
import android.content.Context

internal class ChangeThemeAction(
    private val kind: Int,
    private val context: Context,
    private val dark: Boolean,
) : () -> Unit {
    // Switches to the opposite of the current theme.
    override fun invoke() {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putString("selected_theme", if (dark) "light" else "dark")
            .apply()
        (context as? Activity)?.recreate()
    }
}
