/*
 * Renders the help section of the more screen as a profile section with a localized title and a
 * question-mark emoji. Its body passes the label and three boolean states to MoreListContent.
 */
package feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

/**
 * Help section.
 */
@Composable
internal fun LazyItemScope.MoreHelpSection(
    label: String,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
) {
    showProfileSection(stringResource(R.string.more_section_help), "❓") {
        // MoreListContent's result is invoked with the trailing (), so it runs inside the section
        // body.
        MoreListContent(
            versionText = label,
            faqState = visibleState,
            supportState = loadingState,
            aboutState = errorState,
        )()
    }
}
