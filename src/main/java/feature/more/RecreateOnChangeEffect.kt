/*
 * Recreates the current activity when the settings state flags it, telling the view model first.
 */
package feature.more

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import com.soldedor.android.feature.more.SettingsViewModel

@Composable
fun RecreateOnChangeEffect(
    viewModel: SettingsViewModel,
    recreateState: State<SettingsUiState>,
) {
    val activity = LocalContext.current as? Activity
    // Reruns whenever the flag changes; without an Activity context only the view model is
    // notified.
    LaunchedEffect(recreateState.value.needsRecreate) {
        if (recreateState.value.needsRecreate) {
            viewModel.onRecreateHandled()
            activity?.recreate()
        }
    }
}
