/*
 * Renders an FAQ answer string as small, secondary-colored text with 10 dp of bottom padding.
 * invoke is an extension on AnimatedVisibilityScope, so it can only be called inside an
 * AnimatedVisibility content block.
 */
package feature.more

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

class FaqAnswerContent(
    private val colors: CasinoColors,
    private val text: String
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(text = text, style = androidx.compose.material3.MaterialTheme.typography.bodySmall, color = colors.textSecondary, modifier = Modifier.padding(bottom = 10.dp))
    }
}
