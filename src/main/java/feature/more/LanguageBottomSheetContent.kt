/*
 * Emits one selectable row per language code, titled with that language's native name and marked
 * when its code equals selected; an empty list emits nothing.
 */
package feature.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.i18n.LanguageNames

// Lists the available languages, marking the selected one.
internal class LanguageBottomSheetContent(
    private val languages: List<String>,
    private val selected: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        for (language in languages) {
            val name =
                LanguageNames.getNativeLanguageName(
                    LocalContext.current,
                    language,
                )
            // Each onClick captures its own loop value, so a tap reports that row's code; if a
            // code appears twice and matches selected, both rows are marked.
            showSelectableItem(
                title = name,
                isSelected = selected == language,
                onClick = { onSelect(language) },
            )
        }
    }
}
