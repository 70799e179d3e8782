/*
 * Renders one selectable item per theme option and marks the item whose theme equals
 * selectedTheme.
 */
package feature.more

import androidx.compose.runtime.Composable
import app.model.ThemeMode

@Composable
fun ThemeOptionList(
    options: List<Pair<ThemeMode, Pair<String, String>>>,
    selectedTheme: ThemeMode,
    onSelect: (ThemeMode) -> Unit
) {
    // Each pair's second string is passed as the emoji, and each click reports its own theme.
    options.forEach { (theme, labels) ->
        val (label, subtitle) = labels
        showSelectableItemWithEmoji(
            emoji = subtitle,
            label = label,
            selected = selectedTheme == theme,
            onClick = { onSelect(theme) }
        )
    }
}
