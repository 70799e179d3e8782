package app.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

/**
 * Label of the text button that postpones the PIN code suggestion.
 */
val LaterButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.pin_code_suggestion_later))
}
