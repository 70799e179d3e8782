/*
 * Routes each balance update from a flow into one of five game view models, chosen by kind when
 * the collector is built. emit casts every item to BalanceUpdate and hands it to
 * handleBalanceUpdate. That method drops updates whose currency differs from the state's current
 * currency, then replaces the balance in the view model's _state flow using a compareAndSet retry
 * loop. Dice, roulette and slots first pass the amount through wsBalanceBuffer.reconcile with a
 * busy flag and skip the write when it returns null. Blackjack and miner write the amount straight
 * away.
 */
package blackjack.ui;

import com.soldedor.android.feature.blackjack.BlackjackViewModel;
import com.soldedor.android.feature.dice.DiceViewModel;
import com.soldedor.android.feature.miner.MinerViewModel;
import com.soldedor.android.feature.roulette.RouletteViewModel;
import com.soldedor.android.feature.slots.SlotViewModel;

import java.math.BigDecimal;

import androidx.lifecycle.ViewModel;
import app.dice.DiceState;
import app.i18n.AppLog;
import app.miner.ui.MinerGameState;
import app.miner.ui.MinerUiState;
import app.model.BalanceUpdate;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import roulette.ui.RouletteUiState;
import slots.SlotUiState;

public final class BalanceUpdateCollector implements FlowCollector {
    // 0 blackjack, 1 dice, 2 miner, 3 roulette, anything else slots
    public final int kind;
    /**
     * Must be the view model type that kind selects. handleBalanceUpdate casts it, so a mismatch
     * fails with ClassCastException on the first update rather than at construction.
     */
    public final ViewModel viewModel;

    public BalanceUpdateCollector(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Every branch does the same work and returns Unit.INSTANCE without suspending. The
     * continuation is never used, and the result of handleBalanceUpdate is discarded.
     */
    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                this.handleBalanceUpdate((BalanceUpdate)object);
                return Unit.INSTANCE;
            }
            case 1: {
                this.handleBalanceUpdate((BalanceUpdate)object);
                return Unit.INSTANCE;
            }
            case 2: {
                this.handleBalanceUpdate((BalanceUpdate)object);
                return Unit.INSTANCE;
            }
            case 3: {
                this.handleBalanceUpdate((BalanceUpdate)object);
                return Unit.INSTANCE;
            }
        }
        this.handleBalanceUpdate((BalanceUpdate)object);
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit.INSTANCE on every path, including ignored updates, so a caller cannot tell from
     * the result whether the state changed.
     */
    public final Object handleBalanceUpdate(BalanceUpdate balanceUpdate) {
        switch (this.kind) {
            case 0: {
                BlackjackViewModel blackjackViewModel = (BlackjackViewModel)this.viewModel;
                // StringsKt.equals with ignoreCase true compares the update's currency code with
                // the enum constant's name regardless of letter case. An update for any other
                // currency is dropped before logging.
                if (!StringsKt.equals(balanceUpdate.currency, ((BlackjackUiState)blackjackViewModel._state.getValue()).currency.name(), true)) return Unit.INSTANCE;
                AppLog.logTaggedSecondary("BlackjackViewModel", "\ud83d\udcb0 [UI] Balance updated via WebSocket: " + balanceUpdate.currency + " = " + balanceUpdate.amount);
                MutableStateFlow stateFlow = blackjackViewModel._state;
                Object value;
                // Read, copy, compareAndSet: if another writer changes _state between getValue and
                // compareAndSet, the copy is rebuilt from the newer value, so their changes
                // survive and only balance is replaced. Mask 65534 (0xFFFE) clears only bit 0, so
                // copy$default takes balance from the argument and keeps every other field,
                // isLoadingBalance included.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, BlackjackUiState.copy$default((BlackjackUiState)value, balanceUpdate.amount, null, null, null, false, false, null, null, false, null, false, false, null, null, null, 65534)));
                return Unit.INSTANCE;
            }
            case 1: {
                DiceViewModel diceViewModel = (DiceViewModel)this.viewModel;
                DiceState diceState = (DiceState)diceViewModel._state.getValue();
                if (!StringsKt.equals(balanceUpdate.currency, diceState.getCurrency().name(), true)) return Unit.INSTANCE;
                // The busy flag is true while a roll is in flight: either rolling is set, or a
                // pending result exists while result is still null. reconcile picks the balance to
                // show, and a null from it means nothing is written.
                BigDecimal newBalance = diceViewModel.wsBalanceBuffer.reconcile(balanceUpdate.amount, diceState.getRolling() || diceState.getPendingResult() != null && diceState.getResult() == null);
                if (newBalance == null) return Unit.INSTANCE;
                MutableStateFlow stateFlow = diceViewModel._state;
                Object value;
                DiceState current;
                // Same retry loop, but DiceState.copy takes every field explicitly, so each field
                // is re-read from the fresh value and only the first argument changes.
                do {
                    value = stateFlow.getValue();
                    current = (DiceState)value;
                } while (!stateFlow.compareAndSet(value, current.copy(newBalance, current.getBalanceLoading(), current.getCurrency(), current.getPendingCurrency(), current.getBet(), current.getTarget(), current.getDirection(), current.getRolling(), current.getConnecting(), current.getSessionActive(), current.getRoundId(), current.getResult(), current.getPendingResult(), current.getPendingBet(), current.getPendingRoundId(), current.getHistory(), current.getError(), current.getSoundEnabled(), current.getVibrationEnabled(), current.getSoundOverride(), current.getVibrationOverride(), current.getPendingDefaultCurrency())));
                return Unit.INSTANCE;
            }
            case 2: {
                MinerViewModel minerViewModel = (MinerViewModel)this.viewModel;
                if (!StringsKt.equals(balanceUpdate.currency, ((MinerUiState)minerViewModel._state.getValue()).currency.name(), true)) return Unit.INSTANCE;
                int coins = ((MinerUiState)minerViewModel._state.getValue()).gameState.coins;
                BigDecimal amount = balanceUpdate.amount;
                // intValue drops the fraction, so 12.75 becomes 12. An amount outside the int
                // range keeps only its low 32 bits, as BigDecimal.intValue does. Miner skips both
                // reconcile and logging.
                int newCoins = amount.intValue();
                MutableStateFlow stateFlow = minerViewModel._state;
                Object value;
                MinerUiState minerUiState;
                // Nested copies: the inner call puts newCoins into gameState, and the outer call
                // puts that gameState into the UI state, retrying like the other branches.
                do {
                    value = stateFlow.getValue();
                    minerUiState = (MinerUiState)value;
                } while (!stateFlow.compareAndSet(value, MinerUiState.copy$default(minerUiState, MinerGameState.copy$default(minerUiState.gameState, newCoins, 0, 0, 0, 0, null, null, 0, 0, 0, 0, false, false, 8190), false, false, null, null, false, false, null, null, false, false, null, null, false, null, 32766)));
                return Unit.INSTANCE;
            }
            case 3: {
                RouletteViewModel rouletteViewModel = (RouletteViewModel)this.viewModel;
                RouletteUiState rouletteUiState = (RouletteUiState)rouletteViewModel._state.getValue();
                if (!StringsKt.equals(balanceUpdate.currency, rouletteUiState.currency.name(), true)) return Unit.INSTANCE;
                // Here the busy flag is isSpinning. A null from reconcile skips both the log line
                // and the write.
                BigDecimal newBalance = rouletteViewModel.wsBalanceBuffer.reconcile(balanceUpdate.amount, rouletteUiState.isSpinning);
                if (newBalance == null) return Unit.INSTANCE;
                AppLog.logTaggedSecondary("RouletteViewModel", "\ud83d\udcb0 [UI] Balance updated via WebSocket: " + balanceUpdate.currency + " = " + balanceUpdate.amount);
                MutableStateFlow stateFlow = rouletteViewModel._state;
                Object value;
                // Retry loop that passes newBalance as the first argument of RouletteUiState.copy,
                // with the mask as the last argument.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, RouletteUiState.copy((RouletteUiState)value, newBalance, null, null, null, null, false, false, false, null, null, null, null, null, null, null, 0, null, false, false, null, null, null, 8388606)));
                return Unit.INSTANCE;
            }
        }
        // Any kind outside 0 to 3 ends up here, so viewModel must then be a SlotViewModel.
        SlotViewModel slotViewModel = (SlotViewModel)this.viewModel;
        SlotUiState slotUiState = (SlotUiState)slotViewModel._state.getValue();
        if (!StringsKt.equals(balanceUpdate.currency, slotUiState.currency.name(), true)) return Unit.INSTANCE;
        // Same reconcile rule as roulette, keyed on the slot state's isSpinning.
        BigDecimal newBalance = slotViewModel.wsBalanceBuffer.reconcile(balanceUpdate.amount, slotUiState.isSpinning);
        if (newBalance == null) return Unit.INSTANCE;
        AppLog.logTaggedSecondary("SlotViewModel", "\ud83d\udcb0 [UI] Balance updated via WebSocket: " + balanceUpdate.currency + " = " + balanceUpdate.amount);
        MutableStateFlow stateFlow = slotViewModel._state;
        Object value;
        // Retry loop that rebuilds the slot state from the latest value until compareAndSet
        // succeeds.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SlotUiState.copy$default((SlotUiState)value, newBalance, null, null, null, 0, false, false, false, false, null, null, null, null, 0, null, null, false, false, null, null, null, 4194302)));
        return Unit.INSTANCE;
    }
}
