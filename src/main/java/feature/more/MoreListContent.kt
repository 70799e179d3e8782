/*
 * Draws three menu rows: FAQ, support and about. Each click flips its own MutableState, which the
 * caller passes in and reads. The about subtitle is formatted with versionText.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

internal class MoreListContent(
    private val versionText: String,
    private val faqState: MutableState<Boolean>,
    private val supportState: MutableState<Boolean>,
    private val aboutState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        ProfileMenuItem(
            icon = Icons.AutoMirrored.Filled.Help,
            title = stringResource(R.string.more_faq),
            subtitle = stringResource(R.string.more_faq_subtitle),
            onClick = { faqState.value = !faqState.value },
        )
        // Same toggle pattern as the FAQ row, but on supportState, so the two flags change
        // independently.
        ProfileMenuItem(
            icon = Icons.Default.SupportAgent,
            title = stringResource(R.string.more_support),
            subtitle = stringResource(R.string.more_support_subtitle),
            onClick = { supportState.value = !supportState.value },
        )
        // Last entry of the list, so it is drawn without a divider
        ProfileMenuItem(
            icon = Icons.Default.Info,
            title = stringResource(R.string.more_about),
            subtitle = stringResource(R.string.more_about_subtitle, versionText),
            showDivider = false,
            onClick = { aboutState.value = !aboutState.value },
        )
    }
}
