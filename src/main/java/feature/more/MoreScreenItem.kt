/*
 * Shows the logout button of the more screen and passes it a ToggleFlagAction built over the
 * caller's boolean state.
 */
package feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.login.ui.ToggleFlagAction

/**
 * More screen item with the logout button.
 */
@Composable
internal fun LazyItemScope.MoreScreenItem(
    state: MutableState<Boolean>,
) {
    // remember keeps one action instance across recompositions instead of making a new one each
    // time.
    val onThreeFingerTap = remember { ToggleFlagAction(state) }
    showLogoutButton(onThreeFingerTap)
}
