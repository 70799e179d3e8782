/*
 * Drives a view model's session gate state from a flow. Each emission is mapped to logged in,
 * logged out or no change, and the result is written to the view model's mutable state flow. The
 * mode picks the mapping, and emit always returns Unit without suspending.
 */
package app.nav;

import com.soldedor.android.app.SessionGateViewModel;

import app.flows.TokenRepository;
import app.model.TokenSet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SessionGateCollector implements FlowCollector {
   public final int mode;
   public final SessionGateViewModel viewModel;

   public SessionGateCollector(SessionGateViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   // Mode 0 forces the logged-out state on every emission; any other mode follows token updates.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      SessionGateStateBase state = SessionGateState.loggedOut;
      int mode = this.mode;
      SessionGateViewModel viewModel = this.viewModel;
      switch (mode) {
         case 0: {
            ((MutableStateFlow) viewModel._state).setValue(state);
            return unit;
         }
         default: {
            TokenSet tokens = (TokenSet) value;
            // While loading, the state is left unchanged.
            if (!Intrinsics.areEqual(((MutableStateFlow) viewModel._state).getValue(), SessionGateState.loading)) {
               MutableStateFlow stateFlow = viewModel._state;
               // The token check runs only for a non-null token set. A null set falls through to
               // logged out, so a logged-in user whose tokens become null is moved to logged out.
               if (tokens != null && viewModel.tokenStore.isAccessTokenValid()) {
                  state = SessionGateState.loggedIn;
               } else if (tokens != null) {
                  // If the access token is invalid, the current state is written back unchanged,
                  // and StateFlow does not emit that as a new value.
                  state = (SessionGateStateBase) ((MutableStateFlow) viewModel._state).getValue();
               }
               ((MutableStateFlow) stateFlow).setValue(state);
            }
            return unit;
         }
      }
   }
}
