/*
 * Holds the arguments for showEnterEmailStep and passes each one on unchanged under the same name
 * when invoked as a composable.
 */
package app.login.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class ErrorTextLambda(
    private val message: String,
    private val modifier: Function1<Int, Unit>,
    private val icon: Int?,
    private val content: Boolean,
    private val onSubmit: Boolean,
    private val text: Function0<Unit>,
    private val contentColor: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        showEnterEmailStep(
            message = message,
            modifier = modifier,
            icon = icon,
            content = content,
            onSubmit = onSubmit,
            text = text,
            contentColor = contentColor,
        )
    }
}
