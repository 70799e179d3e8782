/*
 * Renders one dropdown item per language code, labelled with the badge LanguageNames gives for
 * that code; a click reports the code through the callback, and the caller passes the current
 * language back in to pick the highlight colour.
 */
package app.login.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.i18n.LanguageNames
import theme.CasinoColors

// Entries of the language dropdown in the login header; the current language is highlighted
@Composable
fun ColumnScope.LanguageDropdownItems(
    languages: List<String>,
    onLanguageSelected: (String) -> Unit,
    currentLanguage: String,
    colors: CasinoColors,
) {
    // An empty list renders no items; each click lambda is remembered, keyed on the callback and
    // code, so recomposition reuses it until one of them changes.
    languages.forEach { code ->
        DropdownMenuItem(
            text = {
                Text(
                    text = LanguageNames.getLanguageBadge(code),
                    color = if (code == currentLanguage) colors.goldAccent else colors.textPrimary,
                )
            },
            onClick = remember(onLanguageSelected, code) { { onLanguageSelected(code) } },
        )
    }
}
