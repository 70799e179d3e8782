/*
 * Applies a picked language: closes the dialog, saves the code as "selected_language" in
 * "app_prefs" and, when the context is an Activity, recreates it to load that language.
 */
package app.login.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState

internal class ChangeLanguageAction(
    private val context: Context,
    private val dialogOpen: MutableState<Boolean>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(code: String) = applyLanguage(code)

    private fun applyLanguage(code: String) {
        dialogOpen.value = false
        // A "ru" code is saved as "en"; every other code is saved as given.
        val normalized = if (code == "ru") "en" else code
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putString("selected_language", normalized)
            .apply()
        (context as? Activity)?.recreate()
    }
}
