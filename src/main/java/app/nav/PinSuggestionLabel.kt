/*
 * Draws the localized pin_code_suggestion_setup string as text; as a RowScope extension it can
 * only be called inside a row receiver such as button content.
 */
package app.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

internal object PinSuggestionLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.pin_code_suggestion_setup))
    }
}
