/*
 * Forwards to the view model's loadGameSettings from a suspending context.
 */
package blackjack.ui

import com.soldedor.android.feature.blackjack.BlackjackViewModel

internal suspend fun loadGameSettingsContinuation(viewModel: BlackjackViewModel) {
  viewModel.loadGameSettings()
}
