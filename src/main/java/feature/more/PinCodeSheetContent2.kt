/*
 * Builds the body of the PIN-code settings sheet from pinEnabled. When the PIN is off, it shows
 * only a setup row wired to onSetupClick. When it is on, it shows a change row, a divider, one row
 * per auto-lock timeout, another divider and an error-colored disable row. The class keeps no
 * state of its own: the current timeout and pinEnabled come from the caller, so a choice shows up
 * only once the caller passes new values.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flows.LockTimeout
import app.login.ui.ToggleFlagAction
import app.ui.actions.ActionLambda
import com.soldedor.android.R
import theme.CasinoColors

class PinCodeSheetContent2(
    private val pinEnabled: Boolean,
    private val onSetupClick: () -> Unit,
    private val onChangeClick: () -> Unit,
    private val colors: CasinoColors,
    private val selectedTimeout: LockTimeout,
    private val onTimeoutSelected: (LockTimeout) -> Unit,
    private val pinCodeState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        if (!pinEnabled) {
            showSelectableItem(stringResource(R.string.settings_pin_code_setup), null, false, onSetupClick, null)
        } else {
            showSelectableItem(stringResource(R.string.settings_pin_code_change), null, false, onChangeClick, null)
            // Thin divider drawn as a 1 dp box filled with borderColor and inset 24 dp on each
            // side; the same divider sits before the disable row.
            Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp).height(1.dp).background(colors.borderColor))
            // Auto-lock timeout choices, each paired with its label
            val timeoutOptions = listOf(
                LockTimeout.IMMEDIATE to stringResource(R.string.lock_timeout_immediate),
                LockTimeout.THIRTY_SECONDS to stringResource(R.string.lock_timeout_30_seconds),
                LockTimeout.ONE_MINUTE to stringResource(R.string.lock_timeout_1_minute),
                LockTimeout.FIVE_MINUTES to stringResource(R.string.lock_timeout_5_minutes),
                LockTimeout.FIFTEEN_MINUTES to stringResource(R.string.lock_timeout_15_minutes),
                LockTimeout.THIRTY_MINUTES to stringResource(R.string.lock_timeout_30_minutes),
                LockTimeout.ONE_HOUR to stringResource(R.string.lock_timeout_1_hour),
                LockTimeout.NEVER to stringResource(R.string.lock_timeout_never)
            )
            // Rows appear in list order, from IMMEDIATE down to NEVER. A row is flagged only when
            // selectedTimeout equals its value, so a timeout that is not in this list leaves every
            // row unflagged.
            for (option in timeoutOptions) {
                // remember is keyed on the callback and the option, so each row keeps the same
                // ActionLambda across recompositions and builds a new one only when
                // onTimeoutSelected or that row's timeout changes.
                showSelectableItem(option.second, null, selectedTimeout == option.first, remember(onTimeoutSelected, option.first) { ActionLambda(13, onTimeoutSelected, option.first) }, null)
            }
            Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp).height(1.dp).background(colors.borderColor))
            // This remember has no keys, so the ToggleFlagAction built on first composition, with
            // the pinCodeState it saw then, is kept as long as this call site stays in
            // composition.
            showSelectableItem(stringResource(R.string.settings_pin_code_disable), null, false, remember { ToggleFlagAction(pinCodeState, 18) }, MaterialTheme.colorScheme.error)
        }
    }
}
