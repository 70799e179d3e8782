package roulette.ui;

import app.i18n.AppLog;
import app.model.GameEvent;
import app.model.RouletteResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OtherPlayerRouletteCollector implements FlowCollector {
    public static final OtherPlayerRouletteCollector instance = new OtherPlayerRouletteCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast fails with ClassCastException for values that are not GameEvent. Only
        // RouletteResult messages are logged; every other message is ignored.
        GameEvent message = (GameEvent) value;
        if (message instanceof RouletteResult) {
            AppLog.logTagged("RouletteViewModel", "Other player roulette: " + ((RouletteResult) message).sessionId);
        }
        return Unit.INSTANCE;
    }
}
