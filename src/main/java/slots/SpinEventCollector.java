/*
 * A single shared collector logs the session id of each PlayerSpin event under the tag
 * SlotViewModel and ignores every other GameEvent.
 */
package slots;

import app.i18n.AppLog;
import app.model.PlayerSpin;
import app.model.GameEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpinEventCollector implements FlowCollector {

    public static final SpinEventCollector INSTANCE = new SpinEventCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a GameEvent throws ClassCastException here.
        GameEvent event = (GameEvent) value;
        if (event instanceof PlayerSpin) {
            AppLog.logTagged("SlotViewModel", "Other player spin: " + ((PlayerSpin) event).sessionId);
        }
        // Returning Unit without suspending hands control straight back to the flow.
        return Unit.INSTANCE;
    }
}
