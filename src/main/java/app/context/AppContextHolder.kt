package app.context

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The language and theme the user chose, kept in app_prefs (selected_language, selected_theme):
 * contexts made here carry the chosen language, and the theme choice is written here.
 */
object AppContextHolder {

    /** A context whose resources speak the saved language, English when none is saved. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("selected_language", "en") ?: "en"
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(language.replace('_', '-')))
        return context.createConfigurationContext(config)
    }

    /** The same as [wrap], for code that needs one translated string outside composition. */
    @JvmStatic
    fun localizedContext(context: Context): Context = wrap(context)

    @JvmStatic
    fun setDarkMode(context: Context, dark: Boolean) {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("selected_theme", if (dark) "dark" else "light")
            .apply()
    }
}
