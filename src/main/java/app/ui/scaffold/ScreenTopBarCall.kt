/*
 * Holds a fixed set of ScreenTopBar arguments and re-issues that call on invoke. This turns a
 * configured top bar into a plain composable slot.
 */
package app.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class ScreenTopBarCall(
    private val title: String,
    private val onBack: (() -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val color: Color,
    private val textStyle: TextStyle,
    private val elevation: Float,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // ScaffoldTopBarLambda passes only four arguments, but this call also forwards textStyle,
        // elevation and modifier explicitly.
        ScreenTopBar(
            title = title,
            onBack = onBack,
            actions = actions,
            color = color,
            textStyle = textStyle,
            elevation = elevation,
            modifier = modifier,
        )
    }
}
