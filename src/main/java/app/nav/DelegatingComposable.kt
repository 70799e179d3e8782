package app.nav

import androidx.compose.runtime.Composable
import feature.more.SecurityActionButton
import feature.more.TwoFactorContent
import feature.more.TwoFactorUiState

/* Re-runs one of three composables, chosen by [kind], with [content] and [flag] */
@Suppress("UNCHECKED_CAST")
@Composable
fun DelegatingComposable(kind: Int, content: Any, flag: Boolean, flags: Int) {
    // content must match kind: a () -> Unit for 0 and 1, a TwoFactorUiState otherwise. A mismatch
    // throws ClassCastException.
    when (kind) {
        0 -> ActionButton(content as () -> Unit, flag)
        1 -> SecurityActionButton(content as () -> Unit, flag)
        else -> TwoFactorContent(content as TwoFactorUiState, flag)
    }
}
