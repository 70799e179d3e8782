package crash.ui

import androidx.lifecycle.viewModelScope
import app.i18n.AppLog
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import java.math.BigDecimal
import app.model.Currency
import app.util.betPresetsFor

/**
 * Switch currency: cancel pending join/switch jobs, move the bet amount onto the new currency's presets,
 * leave the old room, then either switch the live session or refresh the balance and join the new room.
 */
internal fun CrashViewModel.setCurrencyCoroutine(currency: Currency): Job =
    viewModelScope.launch {
        // Debounce quick successive currency switches
        delay(300)
        
        // Cancel any ongoing join round/switch jobs to prevent them from emitting stale state
        currentJoinRoundJob?.cancel()
        currentSwitchCurrencyJob?.cancel()
        
        // Small delay after cancellation to ensure jobs are fully stopped
        delay(100)
        
        // Read after the delays but before the update below, so currentCurrency still names the
        // old room to leave.
        val currentSessionId = _state.value.sessionId
        val currentBetAmount = _state.value.betAmount
        val currentCurrency = _state.value.currency
        // Convert betAmount to index to use the correct preset value for the new currency
        val currentBetPresets = betPresets.value
        // compareTo ignores scale where equals would not, so 5.00 matches preset 5; e.g. presets
        // [1, 5, 10] with bet 5.00 give index 1, and an unmatched bet gives index 0.
        val currentBetIndexToUse = (currentBetPresets.indexOfFirst { it.compareTo(currentBetAmount) == 0 }.takeIf { it >= 0 } ?: 0)
        
        // Same preset index for the new currency; fall back to its first preset, or 1
        val newCurrencyPresets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        // The index is never negative here; the upper bound guards a shorter preset list, e.g.
        // index 3 with three presets takes the first preset, and an empty list gives ONE.
        val newBetAmount = if (currentBetIndexToUse >= 0 && currentBetIndexToUse <= newCurrencyPresets.lastIndex) {
            newCurrencyPresets[currentBetIndexToUse]
        } else {
            newCurrencyPresets.firstOrNull() ?: BigDecimal.ONE
        }
        
        // Update currency in state immediately to prevent old state from being used
        _state.update {
            it.copy(
                currency = currency, // Update to new currency IMMEDIATELY
                betAmount = newBetAmount, // Set bet amount for new currency
                // Clear the old cash-out to prevent showing outdated values
                lastCashOut = null
            )
        }
        
        // Leave old currency room if connected, before switching
        if (_state.value.isConnected) {
            gameRepository.leaveCrashRound(currentCurrency)
        }
        
        // Switch the live session to the new currency in a tracked job
        if (currentSessionId != null && _state.value.isConnected) {
            // Use currentSwitchCurrencyJob to track this job
            currentSwitchCurrencyJob = viewModelScope.launch {
                // Check if currency changed during the switch
                // If it changed, another setCurrency call has been made, so don't connect this one
                val currentCurrencyCheck = _state.value.currency
                // Runs inside the child job, so a later call that already changed the state
                // currency stops this switch.
                if (currentCurrencyCheck != currency) {
                    // Currency changed again, don't connect this one
                    return@launch
                }
                
                SwitchCurrencyJob(this, currency, this@setCurrencyCoroutine, currentSessionId)
            }
            // This path neither clears pendingCurrency nor calls joinCrashRound here; the switch
            // job joins the new currency's round.
            return@launch
        } else if (!_state.value.isConnected) {
            // Refresh balance for new currency
            refreshCryptoBalance()
        }
        
        // Clear the pending switch marker before rejoining
        _state.update {
            it.copy(
                pendingCurrency = null
            )
        }
        
        // Final check: verify currency hasn't changed again
        if (_state.value.currency == currency) {
            // SOCKET room is tied to currency; join after leave/switch for this selection only.
            joinCrashRound(currency)
        } else {
            AppLog.logTagged("CrashViewModel", "🔄 Currency changed during setCurrency, skipping joinCrashRound for $currency")
        }
    }
