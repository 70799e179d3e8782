/*
 * Holds a shared flow with no replay and a one-slot buffer that suspends emitters while the slot
 * is full; exposedFlow is the very same object as emitter.
 */
package app.flows;

import javax.inject.Inject;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FlowHolder implements ProgressState {
    public final MutableSharedFlow emitter = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final MutableSharedFlow exposedFlow = emitter;

    @Inject
    public FlowHolder() {}
}
