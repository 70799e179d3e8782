/*
 * Renders a single warning emoji at 40sp; the companion INSTANCE offers one shared, stateless
 * object to call.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class WarningEmojiText {
    @Composable
    operator fun invoke() {
        Text("⚠️", fontSize = 40.sp)
    }

    companion object {
        val INSTANCE = WarningEmojiText()
    }
}
