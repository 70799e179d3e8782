package crash.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import theme.CasinoColors

internal class DefaultCurrencyDialogButton(
    private val colors: CasinoColors,
    private val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        // The composer and changed arguments are unused. Only colors and onClick shape the button.
        TextButton(
            onClick = onClick,
            content = { SetButtonLabel(colors) },
        )
    }
}
