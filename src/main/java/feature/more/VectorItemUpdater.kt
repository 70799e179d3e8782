/*
 * Forwards the icon, title, value text, click handler and chevron flag unchanged to
 * showSettingsItem, passing the Long colors argument as iconBg.
 */
package feature.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
private fun VectorItemUpdater(
    icon: ImageVector,
    colors: Long,
    title: String,
    value: String,
    onClick: () -> Unit,
    showChevron: Boolean,
) {
    showSettingsItem(
            icon = icon,
            iconBg = colors,
            title = title,
            value = value,
            onClick = onClick,
            showChevron = showChevron,
    )
}
