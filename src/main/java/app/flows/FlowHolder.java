package app.flows;

import javax.inject.Inject;

import app.coroutines.AuthRepository;
import app.coroutines.StateFlowFactory;

public final class FlowHolder implements ProgressState {
    public final AuthRepository emitter = StateFlowFactory.create(0, 1, null, 5);
    /**
     * This is the same object as emitter, so both names share one state.
     */
    public final AuthRepository exposedFlow = emitter;

    @Inject
    public FlowHolder() {}
}
