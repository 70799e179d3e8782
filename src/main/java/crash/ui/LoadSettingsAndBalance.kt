/*
 * Loads game settings first, then refreshes the crypto balance, in sequence.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel

private suspend fun LoadSettingsAndBalance(viewModel: CrashViewModel) {
    viewModel.loadGameSettings()
    viewModel.refreshCryptoBalance()
}
