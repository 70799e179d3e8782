/*
 * Shows the language badge for a code, in the gold accent when code equals label and in the
 * primary text colour otherwise.
 */
package app.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.i18n.LanguageNames
import theme.CasinoColors

internal class HeaderTextLambda(
    private val code: String,
    private val label: String,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = LanguageNames.getLanguageBadge(code),
            color = if (code == label) colors.goldAccent else colors.textPrimary,
        )
    }
}
