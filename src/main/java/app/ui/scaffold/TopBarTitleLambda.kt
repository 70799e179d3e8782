/*
 * Top bar title slot that draws the stored text in the stored style, both fixed at construction.
 */
package app.ui.scaffold

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class TopBarTitleLambda(
    private val text: String,
    private val textStyle: TextStyle,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text, style = textStyle)
    }
}
