/*
 * Draws a caller-supplied string as centered text with 16dp padding, using the palette's
 * dangerRed.
 */
package app.login.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.CasinoColors

/**
 * Centered message text shown inside a card on the forgot-password screen.
 */
@Composable
internal fun ForgotPasswordHintText(
    text: String,
    colors: CasinoColors,
) {
    // The color is fixed here, so every hint passed in renders as an error-styled message.
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        color = colors.dangerRed,
        textAlign = TextAlign.Center,
    )
}
