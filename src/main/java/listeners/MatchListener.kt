package listeners

import kotlin.jvm.internal.Ref
import n9.ForgotPasswordCallbacks
import n9.MatchResult
import u9.EventKey
import b9.EventData
import e9.ForgotPasswordEvents

// Sets the flag once an event for ForgotPasswordEvents.Sent is seen

class MatchListener(
    private val matched: Ref.BooleanRef
) : ForgotPasswordCallbacks {
    override fun onStart() {
    }

    override fun onEvent(port: EventKey, data: EventData) : MatchResult? {
        // Nothing resets the flag, so once set it stays true through later events.
        if (port == ForgotPasswordEvents.Sent) matched.element = true
        return null;
    }
}
