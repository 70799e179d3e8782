/*
 * Composable that passes all six of its parameters unchanged, in the same order, to
 * showProfileMenuItem.
 */
package feature.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun SettingsItemContent(
    icon: ImageVector,
    title: String,
    subtitle: String,
    tint: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    showProfileMenuItem(icon, title, subtitle, tint, enabled, onClick)
}
